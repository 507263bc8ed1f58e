/*
 * Supplies an OkHttp3Downloader for Picasso image loading, backed by an OkHttpClient with OkHttp's
 * default settings. Nothing is cached here: each get() builds a new client and wraps it in a new
 * downloader, so two calls yield two independent connection pools.
 */
package ai.myfamily.android.core.dagger;

import com.squareup.picasso.OkHttp3Downloader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PicassoModule_OkHttp3DownloaderFactory implements Factory<OkHttp3Downloader> {
  public final PicassoModule module;

  public PicassoModule_OkHttp3DownloaderFactory(PicassoModule module) {
    this.module = module;
  }

  @Override
  public final OkHttp3Downloader get() {
    // No interceptors, timeouts or cache are set on the builder, so the OkHttp defaults apply.
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    OkHttpClient client = builder.build();
    return new OkHttp3Downloader(client);
  }
}
