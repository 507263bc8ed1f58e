/*
 * Builds the Retrofit implementation of FileApiOld. get() first takes an OkHttpClient from a
 * delegate provider and a Gson from NetModule_ProvideGsonFactory. It then creates a new Retrofit
 * instance with a fixed gateway base URL, a Gson converter and that client, and returns the proxy
 * Retrofit generates for the interface. A new Retrofit instance and proxy are built on every call.
 */
package ai.myfamily.android.core.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.file.network.FileApiOld;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideFileApiOldFactory implements Factory<FileApiOld> {
  public final NetModule module;

  /**
   * Dagger's DelegateFactory has its real provider attached after construction, which lets
   * bindings that depend on each other be wired; calling get() before that attachment throws
   * IllegalStateException.
   */
  public final DelegateFactory okHttpClientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  public NetModule_ProvideFileApiOldFactory(NetModule module, DelegateFactory okHttpClientProvider,
      NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final FileApiOld get() {
    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
    Gson gson = (Gson) gsonProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    // This base URL is the one the other *Old API factories use; Retrofit needs it to end in a
    // slash so that relative endpoint paths resolve under the gateway segment.
    builder.baseUrl("https://api.service-one.example/gateway/");
    builder.addConverterFactory(GsonConverterFactory.create(gson));
    builder.client(okHttpClient);
    FileApiOld fileApiOld = builder.build().create(FileApiOld.class);
    // Dagger's check that a non-nullable provision did not yield null; it throws
    // NullPointerException instead of handing null to injection sites.
    Preconditions.checkNotNullFromProvides(fileApiOld);
    return fileApiOld;
  }
}
