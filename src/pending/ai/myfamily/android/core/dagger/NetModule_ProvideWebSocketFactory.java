/*
 * Produces the WsManager used for socket messaging. It combines the OkHttpClient, a Gson from the
 * Gson factory and a SocketMessageDAO. Unlike the Retrofit factories, it configures a
 * WsManager.Builder by assigning its fields directly and then passes the builder itself to the
 * WsManager constructor. Every get() creates a new builder and a new manager, and the enabled flag
 * is set to true for each.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import ai.myfamily.android.core.network.ws.WsManager;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideWebSocketFactory implements Factory<WsManager> {
  public final NetModule module;

  /**
   * Delegate-backed client provider: get() throws IllegalStateException if Dagger has not yet
   * attached the real client provider.
   */
  public final DelegateFactory okHttpClientProvider;

  public final NetModule_ProvideGsonFactory gsonProvider;

  /**
   * Raw javax.inject.Provider, so get() has to cast its result to SocketMessageDAO; a binding of
   * another type would fail there with ClassCastException.
   */
  public final Provider socketMessageDAOProvider;

  public NetModule_ProvideWebSocketFactory(NetModule module,
      DelegateFactory okHttpClientProvider, NetModule_ProvideGsonFactory gsonProvider,
      Provider socketMessageDAOProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.socketMessageDAOProvider = socketMessageDAOProvider;
  }

  @Override
  public final WsManager get() {
    OkHttpClient httpClient = (OkHttpClient) okHttpClientProvider.get();
    Gson gson = (Gson) gsonProvider.get();
    SocketMessageDAO socketMessageDAO = (SocketMessageDAO) socketMessageDAOProvider.get();
    WsManager.Builder builder = new WsManager.Builder();
    // Set unconditionally, so no manager built by this factory starts with enabled left false.
    builder.enabled = true;
    builder.httpClient = httpClient;
    builder.gson = gson;
    builder.socketMessageDAO = socketMessageDAO;
    // The constructor receives the builder object itself, so all the field assignments above have
    // to come before this call.
    return new WsManager(builder);
  }
}
