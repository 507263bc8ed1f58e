/*
 * Builds the Retrofit implementation of GroupApi. It combines the OkHttpClient from the delegate
 * provider and the Gson from NetModule_ProvideGsonFactory. The Retrofit instance uses the base URL
 * shared with UserApi, not the one the *Old factories use. The steps match the other API
 * factories: fetch dependencies, configure the builder, create the proxy, then null-check it.
 */
package ai.myfamily.android.core.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.groups.data.api.GroupApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideGroupApiFactory implements Factory<GroupApi> {
  public final NetModule module;

  /**
   * Resolved through DelegateFactory, so the client binding must already be attached when get()
   * runs, otherwise it throws IllegalStateException.
   */
  public final DelegateFactory okHttpClientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  public NetModule_ProvideGroupApiFactory(NetModule module, DelegateFactory okHttpClientProvider,
      NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final GroupApi get() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    Gson gson = (Gson) gsonProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    // Differs from the base URL in the *Old factories, so GroupApi and GroupApiOld calls reach
    // different gateways even though they share one client and one Gson configuration.
    builder.baseUrl("https://api.service-two.example/gateway/");
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(okHttpClient);
    GroupApi groupApi = builder.build().create(GroupApi.class);
    // Fails with NullPointerException rather than returning null from a provision Dagger treats as
    // non-nullable.
    Preconditions.checkNotNullFromProvides(groupApi);
    return groupApi;
  }
}
