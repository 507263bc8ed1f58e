package websocket.listeners;

import ai.myfamily.android.core.network.ws.model.WsBase;

import okhttp3.Response;

/**
 * What the socket client reports to its owner: a frame that arrived, the socket closing, and a
 * failure (with the HTTP response of a refused upgrade, if any).
 */
public interface SocketListener {

    void onPong(WsBase wsBase);

    void onClosed();

    void onFailure(Throwable throwable, Response response);
}
