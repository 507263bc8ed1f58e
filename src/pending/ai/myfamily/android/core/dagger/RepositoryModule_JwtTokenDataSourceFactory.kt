/*
 * Dagger factory that builds the JwtTokenDataSource from a MasterDAO by calling
 * RepositoryModule.jwtTokenDataSource.
 */
package ai.myfamily.android.core.dagger

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

import net.ixvilix.android.users.data.api.JwtTokenDataSource
import net.ixvilix.android.users.data.api.MasterDAO

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_JwtTokenDataSourceFactory
    (
    val repositoryModule: RepositoryModule,
    val masterDaoProvider: Provider<MasterDAO>,
) : Factory<JwtTokenDataSource> {
    // Resolves the MasterDAO again and calls the module method on every get, with no caching in
    // this class.
    override fun get(): JwtTokenDataSource {
        val masterDao = masterDaoProvider.get()
        return repositoryModule.jwtTokenDataSource(masterDao)
    }
}
