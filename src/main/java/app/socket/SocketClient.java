/*
 * Keeps one authenticated OkHttp WebSocket open to a fixed URL and sends JSON frames over it,
 * storing most outgoing frames in a local table. connectionState carries the lifecycle: -1 when
 * closed or never opened, 0 while connecting, 1 when connected (the value isConnected tests), and
 * 2 while a reconnect is pending. connect and tryReconnect move it forward, and disconnect sets it
 * back to -1. Delayed tasks run on the main-thread Handler. The manualClose flag and the two
 * keep-alive flags decide whether tryReconnect reschedules a reconnect and whether
 * scheduleKeepAliveCheck posts its check.
 */
package app.socket;

import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsPayload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import repository.SocketRepository;

import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import model.SocketMessageType;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import ai.myfamily.android.core.utils.exceptions.JwtTokenNullException;

import okio.ByteString;

import app.common.NotificationHelper;

import websocket.listeners.SocketListener;

/**
 * Ядро для работы с веб-сокетом
 */
public final class SocketClient {

    /**
     * Set once from the builder; when false, tryReconnect only logs and never schedules a
     * reconnect.
     */
    public final boolean autoReconnect;
    /**
     * Bound to the main looper, so every delayed task posted here runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DelayedTask reconnectTask = new DelayedTask(this, 0);
    public final DelayedTask keepAliveTask = new DelayedTask(this, 1);
    public final DelayedTask timeoutTask = new DelayedTask(this, 2);
    public final String url;
    /**
     * Starts at -1, so the first startConnect is allowed through its state check.
     */
    public int connectionState = -1;
    public int reconnectAttempts = 0;
    public long lastReconnectTime = 0;
    public boolean manualClose = false;
    public boolean keepAliveForeground = false;
    public boolean keepAliveBackground = false;
    public boolean shouldStop = false;
    /**
     * Sent unchanged as the Authorization header value; initWebSocket refuses to connect while it
     * is null or empty.
     */
    public String authToken;
    public WebSocket webSocket;
    public OkHttpClient httpClient;
    public final SocketWebSocketListener socketListener = new SocketWebSocketListener(this);
    public final Gson gson;
    /**
     * Guards the assignment of webSocket inside initWebSocket.
     */
    public final ReentrantLock lock;
    public SocketListener listener;
    public final SocketMessageDAO messageDao;

    public SocketClient(SocketClientBuilder builder) {
        this.url = builder.url;
        this.autoReconnect = builder.autoReconnect;
        this.httpClient = builder.httpClient;
        this.gson = builder.gson;
        this.lock = new ReentrantLock();

        this.messageDao = builder.messageDao;
    }

    /**
     * Marks the state as connecting (0) before opening, so a second startConnect that arrives
     * meanwhile returns early.
     */
    public final synchronized void connect() {
        NotificationHelper.log(Log.DEBUG, "SOCKET", "buildConnect: ");
        this.connectionState = 0;
        this.initWebSocket();
    }

    public final void initWebSocket() {
        NotificationHelper.log(Log.DEBUG, "SOCKET", "initWebSocket: " + this.authToken);

        // Without a token no socket is opened: the failure goes to the listener, which the cast
        // requires to be a SocketRepository, and a reconnect is scheduled in its place.
        if (this.authToken == null || this.authToken.isEmpty()) {
            if (this.listener != null) {
                JwtTokenNullException info = new JwtTokenNullException();
                ((SocketRepository) this.listener).onFailure(info, null);
            }
            this.connectionState = -1;
            this.tryReconnect();
        } else {
            if (this.httpClient == null) {
                // Built lazily with connection retry only when the builder supplied no client.
                this.httpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).build();
            }

            Request request = new Request.Builder().url(this.url)
                    .addHeader("Authorization", this.authToken)
                    .build();

            // Cancels every queued and running call on this client's dispatcher, including an
            // older socket, before the new one is opened.
            this.httpClient.dispatcher().cancelAll();

            try {
                // lockInterruptibly lets an interrupted caller skip opening the socket; the catch
                // restores the interrupt flag, and the finally unlocks only if the lock was
                // actually taken.
                SocketClient.this.lock.lockInterruptibly();
                this.webSocket = this.httpClient.newWebSocket(request, this.socketListener);
            } catch (InterruptedException interruptedException) {
                Thread.currentThread().interrupt();
            } finally {
                if (SocketClient.this.lock.isHeldByCurrentThread()) SocketClient.this.lock.unlock();
            }

        }
    }

    public final boolean isKeepAlive() {
        return this.keepAliveForeground || this.keepAliveBackground;
    }

    public final boolean isConnected() {
        return this.connectionState == 1;
    }

    /**
     * Returns false without reconnecting when there is no socket or the state is not 1; a
     * reconnect is triggered only when OkHttp itself refuses the frame, which it does for a
     * closing or closed socket or a full outgoing queue.
     */
    public final boolean send(String payload) {
        boolean isSent = false;
        if (this.webSocket != null && this.connectionState == 1) {

            if (payload instanceof String) {
                isSent = this.webSocket.send(payload);
            } else if ((Object) payload instanceof ByteString) {
                isSent = this.webSocket.send((ByteString) (Object) payload);
            }

            if (!isSent) {
                this.tryReconnect();
            }
        }

        return isSent;
    }

    public final void sendMessage(WsPayload wsPayload, SocketMessageType type, String payloadId) {
        WsBase wsBase = new WsBase<>();

        if (payloadId != null && !payloadId.isEmpty()) {
            wsBase.payloadId = payloadId;
        } else {
            // A missing or empty id falls back to a random UUID, so every frame carries an id.
            wsBase.payloadId = UUID.randomUUID().toString();
        }

        wsBase.type = type;
        // Turns ts into the payload's age in milliseconds: created at 1000 and sent at 1250 gives
        // ts = 250.
        wsPayload.ts = System.currentTimeMillis() - wsPayload.createdAt;
        wsBase.wsPayload = wsPayload;

        String wsBaseAsText = this.gson.toJson(wsBase);
        // Acknowledgements (REPLAY_ACK) are sent without being stored.
        if (type != SocketMessageType.REPLAY_ACK) {
            SocketMessageDBModel message = new SocketMessageDBModel(wsBase.getPayloadId(),
                    wsBase.getType(),
                    ((WsPayload) wsBase.getWsPayload()).getGroupId(),
                    wsBaseAsText);

            message.setOutgoingMessage(true);
            // stored before the send, so the server's ack, which may come back at once, finds it
            message.setSent(this.isConnected());
            message.setMessageId(payloadId);

            // For these two sync types, deleteSendMessagesByPayloadType is called for the same
            // type and group before the new row is saved.
            if (message.getType().equals(SocketMessageType.REQ_SYNC_USER.getVal())) {
                this.messageDao.deleteSendMessagesByPayloadType(message.getType(), message.getGroupId());
            } else if (message.getType().equals(SocketMessageType.GROUP_TASKS_SYNC.getVal())) {
                this.messageDao.deleteSendMessagesByPayloadType(message.getType(), message.getGroupId());
            }

            this.messageDao.saveMessage(message);
        }

        boolean isSent = this.send(wsBaseAsText);
        NotificationHelper.log(Log.DEBUG, "SOCKET", "Сообщение id=" + wsBase.payloadId
                + " отправлено " + wsBase.type + ", isSent: " + isSent);

        // After the save: the worker is scheduled only while unsent messages are stored.
        if (this.listener != null && !isSent) {
            ((SocketRepository) this.listener).scheduleReSendWorker();
        }

        // Only a failure caused by a lost connection schedules a reconnect; with an open socket
        // that refused the frame, send has already called tryReconnect.
        if (!isSent && !this.isConnected()) {
            this.tryReconnect();
            this.scheduleKeepAliveCheck();
        }

    }

    /**
     * A null or empty token keeps the previous one. Turning the flag on opens the socket if it is
     * not connected; once both keep-alive flags are off, the close check is scheduled.
     */
    public final void setForegroundKeepAlive(String authToken, boolean keepAlive) {
        if (authToken != null && !authToken.isEmpty()) {
            this.authToken = authToken;
        }

        this.keepAliveForeground = keepAlive;
        if (this.isKeepAlive() && !this.isConnected()) {
            this.connect();
        }

        if (!this.isKeepAlive()) {
            this.scheduleKeepAliveCheck();
        }

    }

    public final void setBackgroundKeepAlive(String authToken, boolean keepAlive) {
        if (authToken != null && !authToken.isEmpty()) {
            this.authToken = authToken;
        }

        this.keepAliveBackground = keepAlive;
        if (this.isKeepAlive() && !this.isConnected()) {
            this.connect();
        }

        if (!this.isKeepAlive()) {
            this.scheduleKeepAliveCheck();
        }

    }

    /**
     * Posts keepAliveTask only after stopConnect set manualClose and neither keep-alive flag is
     * on; removing it first leaves at most one pending check, 5 s away.
     */
    public final void scheduleKeepAliveCheck() {
        if (this.manualClose && !this.isKeepAlive()) {
            this.mainHandler.removeCallbacks(this.keepAliveTask);
            this.mainHandler.postDelayed(this.keepAliveTask, 5000L);
        }

    }

    /**
     * Closes the socket at once (unlike stopConnect) and forgets pending reconnects.
     */
    public final void disconnect() {
        // Does nothing if already closed.
        if (this.connectionState == -1) {
            return;
        }
        this.mainHandler.removeCallbacks(this.reconnectTask);
        this.reconnectAttempts = 0;
        if (this.webSocket != null) {
            // close returns false when the socket is already closing or closed; the dispatcher's
            // calls are then cancelled instead.
            if (!this.webSocket.close(1000, "normal close")) {
                this.httpClient.dispatcher().cancelAll();
            }
            this.webSocket = null;
        }
        this.connectionState = -1;
    }

    public final void startConnect(String authToken) {
        // manualClose is cleared before the checks, so even a call that returns early cancels an
        // earlier stopConnect.
        this.manualClose = false;
        int reason = this.connectionState;
        // Proceeds only from closed (-1) or reconnecting (2); a socket that is connecting or
        // connected is left alone.
        if (reason != -1 && reason != 2) {
            return;
        }

        if (authToken == null || authToken.isEmpty()) {
            return;
        }

        this.authToken = authToken;
        this.connect();

        NotificationHelper.log(Log.DEBUG, "SOCKET", "startConnect: ");
    }

    /**
     * Does not close the socket itself: it marks the close as manual and, unless a keep-alive flag
     * is set, leaves the actual work to the delayed keepAliveTask.
     */
    public final void stopConnect() {
        this.manualClose = true;

        if (this.isKeepAlive()) {
            NotificationHelper.log(Log.DEBUG, "SOCKET", "stopConnect: keepAlive set, do nothing");
        } else {
            this.scheduleKeepAliveCheck();
            NotificationHelper.log(Log.DEBUG, "SOCKET", "stopConnect: close");
        }

    }

    public final synchronized void tryReconnect() {
        // Gives up when auto-reconnect is off, or after a manual close with neither keep-alive
        // flag set.
        if (!this.autoReconnect || this.manualClose && !this.isKeepAlive()) {
            NotificationHelper.log(Log.DEBUG, "SOCKET", "tryReconnect: Fail, isManualClose: " + this.manualClose);
        } else {
            NotificationHelper.log(Log.DEBUG, "SOCKET", "tryReconnect: " + this.reconnectAttempts);
            this.connectionState = 2;
            this.mainHandler.removeCallbacks(this.reconnectTask);
            // The backoff grows linearly at 3 s per attempt and is capped at 30 s.
            long delay = (long) this.reconnectAttempts * 3000L;
            // Example with 4 attempts (delay 12000 ms): if 5000 ms have passed since
            // lastReconnectTime, the third branch waits the remaining 7000 ms; after 20000 ms it
            // waits the full 12000 ms; with 12 attempts the 36000 ms delay is capped at 30000 ms.
            if (System.currentTimeMillis() - this.lastReconnectTime > delay) {
                this.mainHandler.postDelayed(this.reconnectTask, Math.min(delay, 30000L));
            } else if (System.currentTimeMillis() - this.lastReconnectTime < 0L) {
                this.reconnectTask.run();
            } else {
                this.mainHandler.postDelayed(this.reconnectTask, Math.min(delay - (System.currentTimeMillis() - this.lastReconnectTime), 30000L));
            }

        }
    }

}
