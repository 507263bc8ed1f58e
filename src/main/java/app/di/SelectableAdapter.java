package app.di;

import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import app.socket.SocketClient;
import app.socket.SocketClientBuilder;
import com.google.gson.Gson;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds the socket client on the shared HTTP client, with Gson and the DAO of queued socket
 * messages. Each get() builds a new instance.
 */
public final class SelectableAdapter implements Provider {
    public final Object module;
    public final Provider httpClientProvider;
    public final Provider gsonProvider;
    public final Provider messageDaoProvider;

    public SelectableAdapter(Object module, Provider httpClientProvider, Provider gsonProvider, Provider messageDaoProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.gsonProvider = gsonProvider;
        this.messageDaoProvider = messageDaoProvider;
    }

    @Override
    public final Object get() {
        OkHttpClient httpClient = (OkHttpClient) httpClientProvider.get();
        Gson gson = (Gson) gsonProvider.get();
        SocketMessageDAO messageDao = (SocketMessageDAO) messageDaoProvider.get();
        module.getClass();
        SocketClientBuilder builder = new SocketClientBuilder();
        builder.url = "https://api.primary-host.example/gateway/websocket";
        builder.autoReconnect = true;
        builder.httpClient = httpClient;
        builder.gson = gson;
        builder.messageDao = messageDao;
        return new SocketClient(builder);
    }
}
