/*
 * Builds the Retrofit implementation of Api on each get call, from the shared OkHttpClient and
 * Gson providers and a fixed base URL.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.network.Api;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetModule_ProvideApiFactory implements Factory<Api> {
  public final NetModule module;

  // DelegateFactory lets the client binding be wired after this factory is made; get throws if its
  // delegate was never set.
  public final DelegateFactory<OkHttpClient> clientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  public NetModule_ProvideApiFactory(NetModule module, DelegateFactory<OkHttpClient> clientProvider,
      NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Api get() {
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    // Each call creates a new Retrofit and a new Api proxy, so any reuse has to happen outside
    // this factory.
    Retrofit.Builder builder = new Retrofit.Builder();
    // Retrofit requires a base URL ending in a slash, and relative paths declared in Api resolve
    // beneath the gateway segment.
    builder.baseUrl("https://api.service.example/gateway/");
    // The injected Gson, not a default one, converts bodies, so adapters registered on it apply.
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(client);
    Api api = builder.build().create(Api.class);
    Preconditions.c(api);
    return api;
  }
}
