/*
 * Base listener that gives every socket callback an empty body, so a subclass overrides only the
 * events it cares about and all the others are silently dropped. `onPing` and `onStateChanged` are
 * declared final with empty bodies, so no subclass can react to ping or state-change events
 * through this type. The WebSocket layer calls these methods, and no shared state or call order is
 * enforced here.
 */
package ai.myfamily.android.core.network.ws;

import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.listener.ISocketEventListener;
import ai.myfamily.android.core.network.ws.model.WsBase;

import okhttp3.Response;

public abstract class WsSocketEventListener implements ISocketEventListener {
    @Override
    public void onConnecting(WsBase wsBase) {
    }

    @Override
    public void onConnected(WsBase wsBase) {
    }

    @Override
    public void onDisconnecting(WsBase wsBase) {
    }

    @Override
    public void onDisconnected(WsBase wsBase) {
    }

    @Override
    public void onReconnecting(WsBase wsBase) {
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
    }

    @Override
    public void onResponse(Response response) {
    }

    @Override
    public void onMessageSent(WsBase wsBase) {
    }

    @Override
    public void onMessageRead(WsBase wsBase) {
    }

    /**
     * Being final, this cannot be overridden, so ping events always end here with no effect in any
     * subclass.
     */
    @Override
    public final void onPing(WsBase wsBase) {
    }

    @Override
    public void onPong(WsBase wsBase) {
    }

    @Override
    public void onMessageReceived(WsBase wsBase, SocketMessageDBModel vkMessageDBModel) {
    }

    @Override
    public void onAuthenticated(WsBase wsBase) {
    }

    @Override
    public void onSubscribed(WsBase wsBase) {
    }

    @Override
    public void onUnsubscribed(WsBase wsBase) {
    }

    /**
     * Receives a numeric close code and a text reason rather than a `WsBase`, unlike most
     * callbacks here.
     */
    @Override
    public void onClosed(int i, String str) {
    }

    @Override
    public void onPayloadSent(WsBase wsBase) {
    }

    @Override
    public void onPayloadReceived(WsBase wsBase) {
    }

    @Override
    public void onTimeout(WsBase wsBase) {
    }

    /**
     * Final and empty, so state changes are never observable through subclasses of this adapter.
     */
    @Override
    public final void onStateChanged(WsBase wsBase) {
    }

    @Override
    public void onReset(WsBase wsBase) {
    }

    @Override
    public void onFailure(Exception exc, Response response) {
    }

    @Override
    public void onRetry(WsBase wsBase) {
    }
}
