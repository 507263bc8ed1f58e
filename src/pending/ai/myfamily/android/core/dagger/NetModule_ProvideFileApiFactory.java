/*
 * Builds the Retrofit implementation of FileApi on each get call, using the shared client and Gson
 * providers and the same base URL as NetModule_ProvideApiFactory.
 */
package ai.myfamily.android.core.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.file.network.FileApi;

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
public final class NetModule_ProvideFileApiFactory implements Factory<FileApi> {
  public final NetModule module;

  // A DelegateFactory, so the client binding can be wired after construction; get throws if its
  // delegate was never set.
  public final DelegateFactory<OkHttpClient> clientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  public NetModule_ProvideFileApiFactory(NetModule module, DelegateFactory<OkHttpClient> clientProvider,
      NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileApi get() {
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    // Each call builds a new Retrofit and FileApi proxy, so file and main API calls share the
    // client but not the Retrofit instance.
    Retrofit.Builder builder = new Retrofit.Builder();
    // The trailing slash is required by Retrofit; FileApi's relative paths resolve beneath the
    // gateway segment.
    builder.baseUrl("https://api.service.example/gateway/");
    // The injected Gson handles conversion, so its registered adapters apply to file request and
    // response bodies.
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(client);
    FileApi fileApi = builder.build().create(FileApi.class);
    Preconditions.c(fileApi);
    return fileApi;
  }
}
