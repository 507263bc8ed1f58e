package app.socket;

import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsPayload;

import androidx.work.WorkManager;

import com.google.gson.reflect.TypeToken;

import model.SocketMessageType;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import repository.SocketRepository;

/**
 * OkHttp callbacks of the client's socket. Frames are parsed as WsBase with a WsPayload and handed
 * to the client's listener; a frame id already received on this connection is dropped, except for
 * acks, ICE answers and chat receipts, which are never recorded.
 */
public final class SocketWebSocketListener extends WebSocketListener {
    public final SocketClient client;

    public SocketWebSocketListener(SocketClient client) {
        this.client = client;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        client.connectionState = 1;
        client.mainHandler.removeCallbacks(client.reconnectTask);
        client.reconnectAttempts = 0;
        if (client.listener != null) {
            SocketRepository repository = (SocketRepository) client.listener;
            repository.connectionState.postValue(3);
            repository.messageHandler.onResponse(response);
            WorkManager.getInstance().cancelAllWorkByTag("RE_SEND_MESSAGES_WORKER_TAG");
        }
        // unacked frames go out again half a second after the subscription
        client.mainHandler.removeCallbacks(client.timeoutTask);
        client.mainHandler.postDelayed(client.timeoutTask, 500L);
    }

    @Override
    public synchronized void onMessage(WebSocket webSocket, String text) {
        if (client.listener != null) {
            WsBase base = client.gson.fromJson(text, TypeToken.getParameterized(WsBase.class, WsPayload.class).getType());
            if (base.type == null || base.type == SocketMessageType.SERVER_ACK
                    || base.type == SocketMessageType.SERVER_RES_ICE || base.type == SocketMessageType.RES_CHAT_MSG) {
                client.listener.onPong(base);
            } else if (client.messageDao.LoadReceiveMessageByPayloadId(base.payloadId) == null) {
                SocketMessageDBModel received = new SocketMessageDBModel(base.payloadId, ((WsPayload) base.wsPayload).groupId);
                received.setOutgoingMessage(false);
                client.messageDao.saveMessage(received);
                client.listener.onPong(base);
            }
        }
        if (client.connectionState != 0) {
            client.mainHandler.removeCallbacks(client.timeoutTask);
            client.mainHandler.postDelayed(client.timeoutTask, 500L);
        }
        client.scheduleKeepAliveCheck();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        client.connectionState = -1;
        // received frame ids are remembered for one connection only
        client.messageDao.deleteAllReceivedMessages();
        if (client.listener != null) {
            client.listener.onClosed();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        client.connectionState = -1;
        // a refused token (403) is renewed by the owner, which then connects again
        if (response == null || response.code() != 403) {
            client.tryReconnect();
        }
        if (client.listener != null) {
            client.listener.onFailure(t, response);
        }
    }
}
