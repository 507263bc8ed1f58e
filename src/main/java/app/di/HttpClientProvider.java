/*
 * Builds three objects on demand, selected by providerId: the application context, the OkHttp
 * client used for REST and socket traffic, and a Picasso OkHttp3Downloader. contextProvider yields
 * a different type for each id (App for 0, Context for 1, MasterDAO otherwise), so the id and the
 * provider passed in must agree. Each get() call builds a new client or downloader, and nothing is
 * cached here.
 */
package app.di;

import ai.myfamily.android.App;
import ai.myfamily.android.Secrets;
import ai.myfamily.android.core.dagger.NetModule;
import ai.myfamily.android.core.dagger.NetModule$1;
import ai.myfamily.android.core.db.dao.MasterDAO;
import dagger.internal.Preconditions;
import com.squareup.picasso.OkHttp3Downloader;
import app.common.NotificationHelper;
import javax.inject.Provider;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

// providerId selects between the application context, the API client and the image downloader
public final class HttpClientProvider
  implements Provider {
  public final int providerId;
  public final Object module;
  public final Provider contextProvider;

  public HttpClientProvider(Object paramObject, Provider paramProvider, int paramInt)
  {
      this.providerId = paramInt;
      this.module = paramObject;
      this.contextProvider = paramProvider; }


  @Override
  public final Object get() {
    switch (this.providerId) {
      case 0:
        // checkNotNullFromProvides throws NullPointerException if the application context is null.
        Context localAppContext = (App)this.contextProvider.get();
        Context localApplicationContext = localAppContext.getApplicationContext();
        Preconditions.checkNotNullFromProvides(localApplicationContext);
        return localApplicationContext;
      case 1:
        Context localContext = (Context)this.contextProvider.get();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogSink());
        // BASIC logs only the request and response lines; this interceptor is added before the
        // gateway rewrite below, so the logs show the URL the code asked for, not the rewritten
        // one.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);

        // Zero means no timeout for connect, read and write, so a stalled call waits indefinitely;
        // the 10-second ping interval keeps web socket and HTTP/2 connections checked.
        builder.connectTimeout(0L, TimeUnit.MILLISECONDS);
        builder.pingInterval(10L, TimeUnit.SECONDS);
        builder.readTimeout(0L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(0L, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);
        // Setting "gateway.url" (a system property, e.g. http://127.0.0.1:8080): sends every request
        // of this client, REST and socket, to that scheme, host and port instead of the hosts the
        // code names; unset, nothing changes.
        String gateway = System.getProperty("gateway.url");
        if (gateway != null) {
          // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
          // URL; nothing here catches it, so get() fails.
          HttpUrl target = HttpUrl.get(gateway);
          builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
              .url(chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
              .build()));
        }
        try
        {
          Secrets s = new Secrets();
          // The password comes from Secrets keyed by the package name and is used both to open the
          // keystore and to unlock its key for the key managers.
          String mstorePass = s.getCertKeyStorePassword(localContext.getPackageName());
          KeyStore keyStore = NetModule.loadKeyStore(localContext, mstorePass);

          KeyManagerFactory mfactory = KeyManagerFactory.getInstance("X509");

          mfactory.init(keyStore, mstorePass.toCharArray());

          NetModule$1 trustManager = new NetModule$1(localContext);

          SSLContext sslContext = SSLContext.getInstance("TLS");
          // Key managers present the keystore's client certificate, NetModule$1 is the only trust
          // manager checking servers, and null lets SSLContext pick its default random source.
          sslContext.init(mfactory.getKeyManagers(), new TrustManager[] {trustManager
            }, null);

          builder.sslSocketFactory(sslContext.getSocketFactory() , trustManager);
        }
        catch (CertificateException|NoSuchAlgorithmException|UnrecoverableKeyException|KeyStoreException|KeyManagementException e) {
          // the client is still built, without the client certificate setup
          NotificationHelper.logWarning("NetModule", e);
        }

        OkHttpClient client = builder.build();
        Preconditions.checkNotNullFromProvides(client);
        return client;



      default:
        MasterDAO localMasterDAO = (MasterDAO)this.contextProvider.get();

        OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
        // A separate client with OkHttp defaults, so none of the logging, timeouts, gateway
        // rewrite or TLS setup of id 1 applies to image downloads.
        OkHttpClient htClient = builder1.build();

        return new OkHttp3Downloader(htClient);

    }
  }
}
