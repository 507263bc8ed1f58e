/*
 * Builds the Retrofit implementation of UserApiOld, using the same base URL as FileApiOld and
 * GroupApiOld. get() gets the OkHttpClient through a delegate provider and a new Gson from the
 * Gson factory, then configures a fresh Retrofit builder with the URL, the converter and the
 * client. The proxy is null-checked before it is returned. RepositoryModule_AuthDataSourceFactory
 * receives this alongside UserApi.
 */
package ai.myfamily.android.core.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.users.data.api.UserApiOld;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideUserApiOldFactory implements Factory<UserApiOld> {
  public final NetModule module;

  /**
   * Dagger's DelegateFactory, whose get() throws IllegalStateException until its real provider has
   * been attached.
   */
  public final DelegateFactory okHttpClientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  public NetModule_ProvideUserApiOldFactory(NetModule module,
      DelegateFactory okHttpClientProvider, NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final UserApiOld get() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    Gson gson = (Gson) gsonProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    // Shared by the *Old factories and different from the UserApi base URL; Retrofit requires the
    // trailing slash it carries.
    builder.baseUrl("https://api.service-one.example/gateway/");
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(okHttpClient);
    UserApiOld userApiOld = builder.build().create(UserApiOld.class);
    // Makes a null proxy fail right away with NullPointerException instead of reaching injection
    // sites.
    Preconditions.checkNotNullFromProvides(userApiOld);
    return userApiOld;
  }
}
