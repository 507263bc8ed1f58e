/*
 * Callback contract for websocket events, with one method per event type. onFailure and onResponse
 * take the OkHttp Response, and every other method takes the parsed WsBase frame.
 * WsListenerBroadcaster implements it to forward each call to many listeners.
 */
package websocket.listeners;

import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.model.WsBase;

import okhttp3.Response;

public interface WsListener {

    public void onFailure(Throwable throwable, Response response);

    void onPlaceDelete(WsBase wsBase);

    void onClose(WsBase wsBase);

    void onPing(WsBase wsBase);

    public void onPong(WsBase wsBase);

    public void onAuth(WsBase wsBase);

    public void onAuthSuccess(WsBase wsBase);

    public void onAuthFailure(WsBase wsBase);

    public void onMessageReceived(WsBase wsBase);

    public void onPlaceSync(WsBase wsBase);

    public void onRead(WsBase wsBase);

    public void onDelivered(WsBase wsBase);

    public void onStatus(WsBase wsBase);

    public void onResponse(Response response);

    public void onJoin(WsBase wsBase);

    public void onLeave(WsBase wsBase);

    public void onLocation(WsBase wsBase);

    public void onCall(WsBase wsBase);

    public void onSos(WsBase wsBase);

    /**
     * The only callback that gets a SocketMessageDBModel alongside the frame.
     */
    public void onMessage(SocketMessageDBModel messageDBModel, WsBase wsBase);

    void onSync(WsBase wsBase);
}
