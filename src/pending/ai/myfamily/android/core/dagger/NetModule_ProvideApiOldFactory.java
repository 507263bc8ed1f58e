/*
 * Builds the Retrofit implementation of ApiOld on each get call from the shared client and Gson
 * providers, pointed at a separate legacy host rather than Api's.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.network.ApiOld;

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
public final class NetModule_ProvideApiOldFactory implements Factory<ApiOld> {
  public final NetModule module;

  // A DelegateFactory, so the client binding can be wired later; get throws if its delegate was
  // never set.
  public final DelegateFactory<OkHttpClient> clientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  public NetModule_ProvideApiOldFactory(NetModule module, DelegateFactory<OkHttpClient> clientProvider,
      NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiOld get() {
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    // A fresh Retrofit and ApiOld proxy are made per call; nothing is cached here.
    Retrofit.Builder builder = new Retrofit.Builder();
    // The trailing slash is required by Retrofit; ApiOld's relative paths resolve under the
    // gateway segment of the legacy host.
    builder.baseUrl("https://api.legacy-service.example/gateway/");
    // Conversion uses the injected Gson, so its registered type adapters apply to ApiOld bodies
    // too.
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(client);
    ApiOld apiOld = builder.build().create(ApiOld.class);
    Preconditions.c(apiOld);
    return apiOld;
  }
}
