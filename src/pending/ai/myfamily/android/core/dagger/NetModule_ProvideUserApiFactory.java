/*
 * Builds the Retrofit implementation of UserApi, using the same base URL as GroupApi. It pulls the
 * OkHttpClient from a delegate provider and the Gson from NetModule_ProvideGsonFactory, then sets
 * the base URL, the Gson converter and the client on a new Retrofit builder. The generated proxy
 * is null-checked and returned. RepositoryModule_AuthDataSourceFactory consumes this binding
 * through a provider.
 */
package ai.myfamily.android.core.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.users.data.api.UserApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideUserApiFactory implements Factory<UserApi> {
  public final NetModule module;

  /**
   * A DelegateFactory only works once its underlying provider has been attached; before that,
   * get() throws IllegalStateException.
   */
  public final DelegateFactory okHttpClientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  public NetModule_ProvideUserApiFactory(NetModule module, DelegateFactory okHttpClientProvider,
      NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final UserApi get() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    Gson gson = (Gson) gsonProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    // Same base URL as GroupApi; the *Old counterparts point elsewhere, so UserApi and UserApiOld
    // calls go to different gateways.
    builder.baseUrl("https://api.service-two.example/gateway/");
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(okHttpClient);
    UserApi userApi = builder.build().create(UserApi.class);
    // Throws NullPointerException if create() returned null, enforcing Dagger's non-null provision
    // rule.
    Preconditions.checkNotNullFromProvides(userApi);
    return userApi;
  }
}
