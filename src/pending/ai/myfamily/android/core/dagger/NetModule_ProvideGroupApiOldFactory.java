/*
 * Builds the Retrofit implementation of GroupApiOld, using the same base URL as FileApiOld and
 * UserApiOld. get() resolves the shared OkHttpClient through a delegate provider and a fresh Gson
 * from the Gson factory. It wires both into a new Retrofit builder and returns the created proxy
 * after a non-null check. Because nothing is cached here, each get() produces a separate Retrofit
 * instance and proxy object.
 */
package ai.myfamily.android.core.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.groups.data.api.GroupApiOld;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideGroupApiOldFactory implements Factory<GroupApiOld> {
  public final NetModule module;

  /**
   * Dagger's DelegateFactory: its get() forwards to a provider attached later, and throws
   * IllegalStateException if none has been attached yet.
   */
  public final DelegateFactory okHttpClientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  public NetModule_ProvideGroupApiOldFactory(NetModule module,
      DelegateFactory okHttpClientProvider, NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final GroupApiOld get() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    Gson gson = (Gson) gsonProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    // Same base URL as the other *Old factories; it keeps its trailing slash so that Retrofit
    // accepts it and resolves relative paths beneath it.
    builder.baseUrl("https://api.service-one.example/gateway/");
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(okHttpClient);
    GroupApiOld groupApiOld = builder.build().create(GroupApiOld.class);
    // Guards Dagger's non-null provision contract by throwing NullPointerException on a null
    // result.
    Preconditions.checkNotNullFromProvides(groupApiOld);
    return groupApiOld;
  }
}
