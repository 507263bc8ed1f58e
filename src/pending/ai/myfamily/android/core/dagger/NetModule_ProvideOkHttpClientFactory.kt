/*
 * Dagger factory that builds an OkHttpClient through NetModule.provideOkHttpClient. On each get
 * call it pulls the context, Gson and JWT token source from its providers and passes them in.
 */
package ai.myfamily.android.core.dagger

import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

import net.ixvilix.android.users.data.api.JwtTokenDataSource

import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class NetModule_ProvideOkHttpClientFactory
    (
    val netModule: NetModule,
    val contextProvider: AppModule_ProvidesContextFactory,
    val gsonProvider: NetModule_ProvideGsonFactory,
    val jwtTokenDataSourceProvider: Provider<JwtTokenDataSource>,
    val authProvider: Provider<*>,
) : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val context = contextProvider.get()
        val gson = gsonProvider.get()
        val dataSource = jwtTokenDataSourceProvider.get()
        // The auth provider is not resolved here. DoubleCheck.lazy wraps it, so the dependency is
        // created only when first requested and is then reused.
        val api = authProvider

        return netModule.provideOkHttpClient(context, gson, dataSource, DoubleCheck.lazy(api))
    }
}
