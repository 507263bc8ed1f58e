package app.socket;

import ai.myfamily.android.core.db.dao.SocketMessageDAO;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * Settings for a SocketClient; the client reads them once, in its constructor.
 */
public final class SocketClientBuilder {
    public String url;
    public boolean autoReconnect;
    public OkHttpClient httpClient;
    public Gson gson;
    public SocketMessageDAO messageDao;
}
