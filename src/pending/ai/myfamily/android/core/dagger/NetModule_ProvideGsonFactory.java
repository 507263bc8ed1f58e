/*
 * Creates the Gson used for JSON conversion by the Retrofit API factories, the WebSocket factory
 * and the crypto provider factory. Each get() builds a new Gson, so those consumers receive
 * separate but identically configured instances.
 */
package ai.myfamily.android.core.dagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  public final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public final Gson get() {
    GsonBuilder builder = new GsonBuilder();
    // The pattern gives millisecond precision and an RFC 822 numeric offset; for example, a UTC
    // value ends in .000+0000 when it has no milliseconds.
    builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    builder.d(new NetModule.ByteArrayToBase64TypeAdapter());
    return builder.create();
  }
}
