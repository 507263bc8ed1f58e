/*
 * Keeps one OkHttp WebSocket open to a gateway and moves its traffic between a Repository and a
 * SocketMessageDAO table. Callers supply the token and the foreground or background need through
 * the update methods. These call connect and openSocket, and the socketListener callbacks then
 * move state between none, connecting, open and commencing. Incoming frames are parsed with Gson,
 * checked against stored payload ids so each is handled once, and dispatched. Outgoing payloads
 * are wrapped, sent and recorded. Failures go to backoffReconnect, which posts reconnectTask on
 * the main-thread handler after a delay that grows with retryCount.
 */
package ai.myfamily.android.core.network.ws

import ai.myfamily.android.core.db.dao.SocketMessageDAO
import ai.myfamily.android.core.model.SocketMessageDBModel
import ai.myfamily.android.core.network.ws.listener.IWsManager
import ai.myfamily.android.core.network.ws.model.WsBase
import ai.myfamily.android.core.network.ws.model.WsPayload
import ai.myfamily.android.core.repo.Repository
import ai.myfamily.android.core.utils.enums.PayloadType
import ai.myfamily.android.core.utils.exceptions.JwtTokenNullException
import android.os.Handler
import android.os.Looper
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString
import kotlin.math.min

class WsManager(builder: Builder) : IWsManager {

    var webSocket: RealWebSocket? = null
    var gatewayUrl: String = DEFAULT_GATEWAY_URL
    /**
     * Holds one of the WS_STATE constants and starts at none; isConnected and sendText treat only
     * the open value as usable.
     */
    var state: Int = WS_STATE_NONE
    /**
     * Reset to zero by disconnect, onOpen and reconnectWithToken; backoffReconnect multiplies it
     * by 3000 ms to get the retry delay.
     */
    var retryCount: Int = 0
    var lastAttemptTime: Long = 0
    /**
     * Set by enableReconnect and cleared by resumeWithToken; while it is true and neither flag
     * below is set, scheduleReconnect posts delayedReconnectTask.
     */
    var reconnectPending: Boolean = false
    var foregroundRequired: Boolean = false
    var backgroundRequired: Boolean = false
    var isConnecting: Boolean = false
    /**
     * Main-looper handler, so every posted task runs on the main thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val reconnectTask: WsTask = WsTask(this, 0)
    val delayedReconnectTask: WsTask = WsTask(this, 1)
    val flushTask: WsTask = WsTask(this, 2)

    var authToken: String? = null
    val autoReconnect: Boolean
    var httpClient: OkHttpClient? = null
    val gson: Gson
    val messageDao: SocketMessageDAO
    /**
     * Guards only the assignment of webSocket in openSocket.
     */
    val connectLock = ReentrantLock()
    var repository: Repository? = null

    class Builder {
        lateinit var gson: Gson
        var httpClient: OkHttpClient? = null
        var enabled: Boolean = false
        lateinit var messageDao: SocketMessageDAO
    }

    /**
     * The Builder's lateinit gson and messageDao must be assigned before construction, or reading
     * them here throws UninitializedPropertyAccessException.
     */
    init {
        this.autoReconnect = builder.enabled
        this.httpClient = builder.httpClient
        this.gson = builder.gson
        this.messageDao = builder.messageDao
    }

    /**
     * Shares the instance monitor with backoffReconnect. State becomes connecting before the
     * socket is requested, so a listener callback that runs at once can overwrite it.
     */
    @Synchronized
    fun connect() {
        state = WS_STATE_CONNECTING
        openSocket()
    }

    /**
     * Does nothing once state is none. Otherwise it cancels pending retries, reports code 1001 to
     * the repository and closes the socket.
     */
    fun disconnect() {
        if (state == WS_STATE_NONE) {
            return
        }
        handler.removeCallbacks(reconnectTask)
        retryCount = 0
        webSocket?.let {
            repository?.sendPayload(1001, "abnormal close")
            if (!it.b(1000, "normal close")) {
                val client = httpClient
                client?.let {
                    it.a.a()
                }
            }
            // With the reference cleared, sendText refuses to send until openSocket assigns a new
            // socket.
            webSocket = null
        }
        state = WS_STATE_NONE
    }

    val socketListener: WebSocketListener = object : WebSocketListener() {

        // Synchronized on the listener object, not on WsManager.
        @Synchronized
        override fun onMessage(socket: WebSocket, text: String) {
            if (repository != null) {
                val urlTypeBase = TypeToken.getParameterized(WsBase::class.java, WsPayload::class.java).type
                var base = gson.fromJson<Any>(text, urlTypeBase) as WsBase<*>

                // Acks, ICE replies, chat replies and untyped frames are dispatched directly and
                // never recorded. Every other type is recorded before dispatch, so a repeated
                // payloadId is dropped.
                if(base.type == null ||
                    base.type == PayloadType.SERVER_ACK ||
                    base.type == PayloadType.SERVER_RES_ICE ||
                    base.type == PayloadType.RES_CHAT_MSG) {
                    repository?.dispatchMessage(base)
                } else {
                    // each incoming payload is handled only once
                    if (null == messageDao.LoadReceiveMessageByPayloadId(base.payloadId)) {

                        // The cast relies on the type token above having parsed wsPayload as
                        // WsPayload.
                        messageDao.saveMessage(SocketMessageDBModel(base.payloadId, (base.wsPayload as WsPayload).groupId).apply {
                            this.isOutgoingMessage = false
                        })

                        repository?.dispatchMessage(base)
                    }
                }
            }

            // Each message restarts the 500 ms flush timer, so a burst delays the flush until 500
            // ms after its last frame.
            if (!isConnecting) {
                handler.removeCallbacks(flushTask)
                handler.postDelayed(flushTask, 500)
            }
            scheduleReconnect()
        }

        override fun onOpen(socket: WebSocket, response: Response) {
            state = WS_STATE_OPEN
            handler.removeCallbacks(reconnectTask)
            retryCount = 0
            repository?.let {
                it.connectionState.i(3)
                it.listeners.g(response)
                // Drops all queued WorkManager work once the socket is open.
                WorkManager.getInstance().cancelAllWork()
            }

            isConnecting = false
            handler.removeCallbacks(flushTask)
            handler.postDelayed(flushTask, 500)
        }

        // Marks the socket as gone and clears every received-message record, so ids seen before
        // this close are accepted again later. It then forwards the close code and reason.
        override fun a(socket: RealWebSocket, code: Int, reason: String) {
            state = WS_STATE_NONE
            messageDao.deleteAllReceivedMessages()
            repository?.sendPayload(code, reason)
        }

        override fun onFailure(socket: WebSocket, exception: Throwable, response: Response?) {
            state = WS_STATE_NONE

            // A 403 response skips the backoff retry; any other failure, including one with no
            // response, schedules it.
            if (response?.code != 403)
                backoffReconnect()

            // DNS and TLS failures switch to the other gateway host and connect again
            if (exception is UnknownHostException || exception is SSLHandshakeException || exception is SSLPeerUnverifiedException) {
                gatewayUrl = if (FALLBACK_GATEWAY_URL == gatewayUrl) {
                    DEFAULT_GATEWAY_URL
                } else {
                    FALLBACK_GATEWAY_URL
                }
                connect()
                return
            }

            // Only failures other than DNS and TLS reach the repository's error handler.
            repository?.onError(exception, response)
        }
    }

    /**
     * An empty or missing token is reported as JwtTokenNullException and retried through backoff,
     * with no request made.
     */
    fun openSocket() {
        val locker = connectLock
        val jwtToken = authToken
        val builder: OkHttpClient.Builder

        if(jwtToken == null || jwtToken.isEmpty()) {
            repository?.onError(JwtTokenNullException(), null)
            backoffReconnect()
            return
        }

        // The client is built lazily on first use and reused afterwards.
        if (null == httpClient) {
            builder = OkHttpClient.Builder()
            builder.f = true
            httpClient = OkHttpClient(builder)
        }

        val request = Request.Builder()
            .g(gatewayUrl)
            .a("Authorization", jwtToken)
            .b()

        val httpClientInstance = httpClient!!
        httpClientInstance.a.a()
        try {
            // lockInterruptibly can throw before the lock is taken, which is why the finally block
            // checks isHeldByCurrentThread before unlocking.
            locker.lockInterruptibly()

            webSocket = httpClientInstance.c(request, socketListener)
        } catch (e: InterruptedException) {
            // interrupted while waiting for the lock
            Thread.currentThread().interrupt()
        } finally {
            if (locker.isHeldByCurrentThread) locker.unlock()
        }
    }

    fun shouldStayConnected(): Boolean {
        return foregroundRequired || backgroundRequired
    }

    fun isConnected(): Boolean {
        return state == WS_STATE_OPEN
    }

    /**
     * Acts only on an open connection with a non-empty token. disconnect leaves state at none,
     * which lets resumeWithToken pass its state check and connect again.
     */
    fun reconnectWithToken(jwtToken: String?) {

        if (jwtToken.isNullOrEmpty() || !isConnected()){
            return
        }

        handler.removeCallbacks(reconnectTask)
        retryCount = 0

        handler.removeCallbacks(delayedReconnectTask)
        disconnect()
        resumeWithToken(jwtToken)
    }

    /**
     * Returns false without retrying when there is no open socket. Backoff runs only when a socket
     * is open but the text is null or the send returns false.
     */
    fun sendText(text: String?): Boolean {
        val socket = webSocket
        var success = false
        if (socket != null && state == WS_STATE_OPEN) {
            if (text != null) {
                success = socket.g(1, ByteString.c(text))
            }
            if (!success) {
                backoffReconnect()
            }
        }
        return success
    }

    fun sendPayload(payload: WsPayload, type: PayloadType, payloadid: String?) {
        val wsBase = WsBase<Any>()

        // A caller's id is reused; otherwise a random UUID becomes the payloadId.
        if(payloadid == null || payloadid.isEmpty()) {
            wsBase.payloadId = UUID.randomUUID().toString()
        } else {
            wsBase.payloadId = payloadid
        }

        wsBase.type = type
        // ts is the age of the payload: with createdAt 1500 ms ago, ts is 1500.
        payload.ts = System.currentTimeMillis() - payload.createdAt
        wsBase.wsPayload = payload

        val json = gson.j(wsBase)
        var status = sendText(json)

        repository?.onConnectionChanged(status)

        // REPLAY_ACK frames are never stored. Every other frame is saved with its JSON and whether
        // the send succeeded.
        if(wsBase.type != PayloadType.REPLAY_ACK) {
            messageDao.saveMessage(SocketMessageDBModel(wsBase.payloadId, wsBase.type, (wsBase.wsPayload as WsPayload).groupId, json).also {
                it.isOutgoingMessage = true
                it.isSent = status
                // messageId keeps the caller's id, so it is null when a UUID was generated.
                it.messageId = payloadid

                // only the latest pending sync message of these types is kept
                if(it.type.equals(PayloadType.REQ_SYNC_USER.`val`)) {
                    // This delete runs inside also, before saveMessage executes, so older unsent
                    // rows of this type and group go and the new row survives.
                    messageDao.deleteSendMessagesByPayloadType(it.type, it.groupId)
                } else if(it.type.equals(PayloadType.GROUP_TASKS_SYNC.`val`)) {
                    messageDao.deleteSendMessagesByPayloadType(it.type, it.groupId)
                }
            })
        }

        // A failed send while not open triggers both the backoff retry and the delayed reconnect
        // check.
        if (!status && !isConnected()) {
            backoffReconnect()
            scheduleReconnect()
        }
    }

    /**
     * A null or empty token keeps the previous one. If either flag is now set and the socket is
     * not open, it connects; if neither is set, only a pending reconnect is rescheduled.
     */
    fun updateForegroundToken(jwtToken: String?, required: Boolean) {
        if (!jwtToken.isNullOrEmpty()) {
            authToken = jwtToken
        }
        foregroundRequired = required
        if (shouldStayConnected() && !isConnected()) {
            connect()
        }

        if (!shouldStayConnected()) {
            scheduleReconnect()
        }
    }

    /**
     * Same rules as updateForegroundToken, applied to the background flag.
     */
    fun updateBackgroundToken(jwtToken: String?, required: Boolean) {
        if (!jwtToken.isNullOrEmpty()) {
            authToken = jwtToken
        }
        backgroundRequired = required
        if (shouldStayConnected() && !isConnected()) {
            connect()
        }

        if (!shouldStayConnected()) {
            scheduleReconnect()
        }
    }

    /**
     * Replaces any earlier delayed reconnect with one 5000 ms from now.
     */
    fun scheduleReconnect() {
        if (reconnectPending && !shouldStayConnected()) {
            handler.removeCallbacks(delayedReconnectTask)
            handler.postDelayed(delayedReconnectTask, (5 * 1000).toLong())
        }
    }

    /**
     * Connects only from none or commencing, and only with a non-empty token. The pending flag is
     * cleared in every case.
     */
    fun resumeWithToken(jwtToken: String?) {
        reconnectPending = false
        if (state != WS_STATE_NONE && state != WS_STATE_COMMENCING) {
            return
        }
        if (!jwtToken.isNullOrEmpty()) {
            authToken = jwtToken
            connect()
        }
    }

    fun enableReconnect() {
        reconnectPending = true
        if (!shouldStayConnected()) {
            scheduleReconnect()
        }
    }

    @Synchronized
    fun backoffReconnect() {
        // Skips retrying only when auto-reconnect is off or a deferred reconnect is pending
        // without need, and no unsent messages remain in the table.
        if (!autoReconnect || (reconnectPending && !shouldStayConnected())) {
            if(messageDao.loadNotSentMessagesCount() == 0)
                return
        }

        state = WS_STATE_COMMENCING
        handler.removeCallbacks(reconnectTask)

        // delay grows with the retry count and is capped at 30 seconds
        val delayInterval = retryCount * 3000L

        // Example: retryCount 4 gives 12000 ms. With 5000 ms since lastAttemptTime, the else
        // branch posts after 7000 ms; with 20000 ms elapsed, it posts after 12000 ms. Delays above
        // 30000 ms are cut to 30000.
        if (System.currentTimeMillis() - lastAttemptTime > delayInterval) {
            handler.postDelayed(reconnectTask, min(delayInterval, 30000L))
        } else if (System.currentTimeMillis() - lastAttemptTime < 0) {
            reconnectTask.run()
        } else {
            handler.postDelayed(reconnectTask,
                min((delayInterval - (System.currentTimeMillis() - lastAttemptTime)), 30000L))
        }
    }

    open class WsStatus {

    }

    /**
     * State codes for the state field, and the two gateway URLs that onFailure alternates between.
     */
    companion object {
        private const val WS_STATE_NONE = -1
        private const val WS_STATE_CONNECTING = 0
        private const val WS_STATE_OPEN = 1
        private const val WS_STATE_COMMENCING = 2

        private const val DEFAULT_GATEWAY_URL = "https://api.primary-host.example/gateway/websocket"
        private const val FALLBACK_GATEWAY_URL = "https://api.backup-host.example/gateway/websocket"
    }
}
