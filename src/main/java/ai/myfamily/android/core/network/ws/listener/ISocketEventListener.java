/*
 * Declares the callbacks a socket component raises for the connection lifecycle, ping and pong,
 * authentication, subscription, sent, read and received messages, payload traffic, timeouts,
 * retries, resets, closes and failures. Most take the WsBase involved; network changes take a
 * flag, responses an okhttp Response, received messages also a SocketMessageDBModel, closes a code
 * and reason, and failures an exception and response.
 */
package ai.myfamily.android.core.network.ws.listener;

import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.model.WsBase;

import okhttp3.Response;

public interface ISocketEventListener {
    void onConnecting(WsBase wsBase);

    void onConnected(WsBase wsBase);

    void onDisconnecting(WsBase wsBase);

    void onDisconnected(WsBase wsBase);

    void onReconnecting(WsBase wsBase);

    void onNetworkChanged(boolean b);

    void onResponse(Response response);

    void onMessageSent(WsBase wsBase);

    void onMessageRead(WsBase wsBase);

    void onPing(WsBase wsBase);

    void onPong(WsBase wsBase);

    void onMessageReceived(WsBase wsBase, SocketMessageDBModel socketMessageModel);

    void onAuthenticated(WsBase wsBase);

    void onSubscribed(WsBase wsBase);

    void onUnsubscribed(WsBase wsBase);

    void onClosed(int code, String reason);

    void onPayloadSent(WsBase wsBase);

    void onPayloadReceived(WsBase wsBase);

    void onTimeout(WsBase wsBase);

    void onStateChanged(WsBase wsBase);

    void onFailure(Exception e, Response response);

    void onRetry(WsBase wsBase);

    void onReset(WsBase wsBase);
}
