/*
 * Provides empty bodies for the socket event callbacks of WsListener, so a subclass overrides only
 * the events it handles and ignores the rest. Each overridden method here does nothing and keeps
 * no state.
 */
package app.socket;

import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.model.WsBase;

import okhttp3.Response;

import websocket.listeners.WsListener;

/**
 * Stays abstract even though every callback shown here has a body, so it can only serve as a base
 * class.
 */
public abstract class SocketListenerAdapter implements WsListener {
    @Override
    public void onPlaceDelete(WsBase message) {
    }

    @Override
    public void onClose(WsBase message) {
    }

    @Override
    public void onPing(WsBase message) {
    }

    @Override
    public void onPong(WsBase message) {
    }

    @Override
    public void onAuth(WsBase message) {
    }

    @Override
    public void onAuthSuccess(WsBase message) {
    }

    @Override
    public void onAuthFailure(WsBase message) {
    }

    @Override
    public void onMessageReceived(WsBase message) {
    }

    @Override
    public void onPlaceSync(WsBase message) {
    }

    @Override
    public void onRead(WsBase message) {
    }

    @Override
    public void onDelivered(WsBase message) {
    }

    @Override
    public void onStatus(WsBase message) {
    }

    /**
     * Failures are silently dropped unless a subclass overrides this method, so a subclass that
     * must react to errors has to do so here.
     */
    @Override
    public void onFailure(Throwable t, Response response) {
    }

    @Override
    public void onResponse(Response response) {
    }

    @Override
    public void onJoin(WsBase message) {
    }

    @Override
    public void onLeave(WsBase message) {
    }

    @Override
    public void onLocation(WsBase message) {
    }

    @Override
    public void onCall(WsBase message) {
    }

    @Override
    public void onSos(WsBase message) {
    }

    /**
     * Receives both the stored message row and the decoded frame; this base class ignores both.
     */
    @Override
    public void onMessage(SocketMessageDBModel message, WsBase response) {
    }

    @Override
    public void onSync(WsBase message) {
    }
}
