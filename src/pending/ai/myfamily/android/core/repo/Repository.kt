/*
 * Connects a websocket manager to app-wide socket listeners and to the local store of outgoing
 * messages. The constructor gives the manager a back-reference to this object and adds a listener
 * that parses signaling payloads into typed call messages, forwards them to the VoIP data source
 * and records the payload sequence. Incoming frames reach dispatchMessage, which fans them out by
 * payload-type ordinal through the shared composite listener. Close, error and connectivity
 * callbacks update connectionState and may call scheduleResend, which queues background work to
 * resend stored messages while the socket is down.
 */
package ai.myfamily.android.core.repo

import ai.myfamily.android.App
import ai.myfamily.android.core.db.dao.SocketMessageDAO
import ai.myfamily.android.core.network.ws.WsManager
import ai.myfamily.android.core.network.ws.WsSocketEventListener
import ai.myfamily.android.core.network.ws.listener.CompositeSocketEventListener
import ai.myfamily.android.core.network.ws.listener.IWsStatusListener
import ai.myfamily.android.core.network.ws.model.WsBase
import ai.myfamily.android.core.network.ws.model.WsPayload
import ai.myfamily.android.core.services.ReSendMessagesWorker
import ai.myfamily.android.core.utils.Utils
import ai.myfamily.android.core.utils.enums.PayloadType
import ai.myfamily.android.core.utils.exceptions.JwtTokenNullException
import ai.myfamily.android.core.utils.logging.Log

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson

import dagger.Lazy

import java.util.Objects
import java.util.concurrent.Executor

import net.ixvilix.android.voip.data.api.VoIpSocketDataSource
import net.ixvilix.android.voip.data.dto.msg.AddPeerMsg
import net.ixvilix.android.voip.data.dto.msg.AnswerCallMsg
import net.ixvilix.android.voip.data.dto.msg.AskAddPeerMsg
import net.ixvilix.android.voip.data.dto.msg.AskChangeMediaStateMsg
import net.ixvilix.android.voip.data.dto.msg.AskRemovePeerMsg
import net.ixvilix.android.voip.data.dto.msg.DeclineCallMsg
import net.ixvilix.android.voip.data.dto.msg.HangupCallMsg
import net.ixvilix.android.voip.data.dto.msg.IceCandidateMsg
import net.ixvilix.android.voip.data.dto.msg.IceCandidatesRemovedMsg
import net.ixvilix.android.voip.data.dto.msg.LineBusyMsg
import net.ixvilix.android.voip.data.dto.msg.OfferCallAckMsg
import net.ixvilix.android.voip.data.dto.msg.OfferCallMsg
import net.ixvilix.android.voip.data.dto.msg.PeerMediaStateChangedMsg
import net.ixvilix.android.voip.data.dto.msg.RemovePeerMsg
import net.ixvilix.android.voip.data.dto.msg.WsSignalingMsg
import net.ixvilix.android.voip.data.dto.msg.WsSignalingMsgData
import net.ixvilix.android.voip.data.dto.msg.WsSignalingMsgType

import okhttp3.Response

class Repository(
    val wsManager: WsManager,
    gson: Gson,
    val executor: Executor,
    val socketMessageDao: SocketMessageDAO,
    voIpDataSourceLazy: Lazy<VoIpSocketDataSource>,
    val voIpLazy: Lazy<VoIpSocketDataSource>,
    val masterRepositoryLazy: Lazy<MasterRepository>
) : IWsStatusListener {

    /**
     * Set to 1 by onClosed after more than 30 seconds without activity and to 2 by every onError;
     * nothing here resets it.
     */
    val connectionState = MutableLiveData<Int>()
    /**
     * Epoch milliseconds compared in onClosed; while it stays 0, every close counts as idle and
     * sets state 1.
     */
    var lastActivityTime = 0L
    /**
     * Shared fan-out target for every event callback below; addListener appends to its inner list.
     */
    val listeners = CompositeSocketEventListener()

    init {
        wsManager.repository = this
        // The anonymous listener extends CompositeSocketEventListener, so it keeps that class's
        // behavior for every other event and overrides only signaling.
        this.addListener(object : CompositeSocketEventListener() {
            override fun onSignalingMessage(base: WsBase) {

                val payload = base.wsPayload as WsPayload
                // The payload bytes become a string using the platform default charset and are
                // parsed directly as JSON.
                val data = String(payload.encryptedData)

                // This first parse reads only the common type field; the same string is parsed
                // again into the concrete class, e.g. type OFFER_CALL yields an OfferCallMsg.
                val wsMsgData = gson.fromJson(data, WsSignalingMsgData::class.java)

                val msg: WsSignalingMsg = when(wsMsgData.type) {
                    WsSignalingMsgType.ADD_PEER -> gson.fromJson(data, AddPeerMsg::class.java)
                    WsSignalingMsgType.ANSWER_CALL -> gson.fromJson(data, AnswerCallMsg::class.java)
                    WsSignalingMsgType.ASK_ADD_PEER -> gson.fromJson(data, AskAddPeerMsg::class.java)
                    WsSignalingMsgType.ASK_CHANGE_MEDIA_STATE -> gson.fromJson(data, AskChangeMediaStateMsg::class.java)
                    WsSignalingMsgType.ASK_REMOVE_PEER -> gson.fromJson(data, AskRemovePeerMsg::class.java)
                    WsSignalingMsgType.DECLINE_CALL -> gson.fromJson(data, DeclineCallMsg::class.java)
                    WsSignalingMsgType.HANGUP_CALL -> gson.fromJson(data, HangupCallMsg::class.java)
                    WsSignalingMsgType.ICE_CANDIDATE -> gson.fromJson(data, IceCandidateMsg::class.java)
                    WsSignalingMsgType.ICE_CANDIDATES_REMOVED -> gson.fromJson(data, IceCandidatesRemovedMsg::class.java)
                    WsSignalingMsgType.LINE_BUSY -> gson.fromJson(data, LineBusyMsg::class.java)
                    WsSignalingMsgType.OFFER_CALL -> gson.fromJson(data, OfferCallMsg::class.java)
                    WsSignalingMsgType.OFFER_CALL_ACK -> gson.fromJson(data, OfferCallAckMsg::class.java)
                    WsSignalingMsgType.PEER_MEDIA_STATE_CHANGED -> gson.fromJson(data, PeerMediaStateChangedMsg::class.java)
                    WsSignalingMsgType.REMOVE_PEER -> gson.fromJson(data, RemovePeerMsg::class.java)
                }

                // Both Lazy dependencies are resolved only when a signaling message arrives; the
                // sequence is saved after the message is forwarded.
                voIpDataSourceLazy.get().sendMessage(msg)
                masterRepositoryLazy.get().savePersonalSeq(base.wsPayload as WsPayload)
            }
        })
    }

    override fun onClosed(code: Int, reason: String) {
        // Example: with lastActivityTime 0 the difference far exceeds 30000 ms, so state becomes
        // 1; if the last activity was 10 seconds ago, the state is left unchanged.
        if (System.currentTimeMillis() - lastActivityTime > 30 * 1000L) {
            connectionState.value = 1
        }
        // Resend is scheduled before listeners hear about the close.
        scheduleResend()
        listeners.onClosed(code, reason)
    }

    override fun onError(exception: Exception, response: Response?) {
        // State 2 and the listener notification happen before the token check, so a missing-token
        // error is still reported.
        connectionState.value = 2
        listeners.onFailure(exception, response)
        // A missing token ends handling here, with no logging and no resend.
        if (exception is JwtTokenNullException) return
        if (response != null) response.toString()
        Log.error(exception)
        // A 403 response schedules nothing; any other error schedules a resend only when Utils
        // reports no network.
        if (response != null && response.code == 403) {
        } else if (!Utils.isNetworkAvailable(App.instance)) scheduleResend()
    }

    override fun dispatchMessage(base: WsBase) {
        val dao = socketMessageDao
        // Any exception from the DAO or a listener is logged and swallowed, so one bad frame does
        // not reach the caller.
        try {
            if (base.type != PayloadType.SERVER_ACK)
            if (base.wsPayload != null) {
                if ((base.wsPayload as WsPayload).encryptedData != null) {
                    (base.wsPayload as WsPayload).seq
                    Objects.toString(base.type)
                    (base.wsPayload as WsPayload).encryptedData.size
                } else {
                    (base.wsPayload as WsPayload).seq
                    Objects.toString(base.type)
                }
            }
            // dispatch by PayloadType ordinal
            when (base.type.ordinal) {
                10 -> {
                    // Ordinal 10 looks up the stored outgoing message by ackId and notifies
                    // listeners only if it exists, then deletes by ackId regardless; a duplicate
                    // ack therefore finds nothing, notifies nobody and deletes nothing.
                    val sendMessageDB = dao.loadSendMessageById((base.wsPayload as WsPayload).ackId)
                    if (sendMessageDB != null) {
                        listeners.onMessageReceived(base, sendMessageDB)
                    }
                    dao.deleteMessagesById((base.wsPayload as WsPayload).ackId)
                    (base.wsPayload as WsPayload).ackId
                    Objects.toString(base.type)
                }
                0 -> listeners.onAuthenticated(base)
                1 -> listeners.onConnecting(base)
                4 -> listeners.onConnected(base)
                5 -> listeners.onDisconnecting(base)
                2 -> listeners.onDisconnected(base)
                3 -> listeners.onReset(base)
                8 -> listeners.onPing(base)
                6 -> listeners.onPong(base)
                7 -> listeners.onMessageSent(base)
                9 -> listeners.onMessageRead(base)
                18 -> listeners.onRetry(base)
                13 -> listeners.onTimeout(base)
                15 -> listeners.onSubscribed(base)
                16 -> listeners.onUnsubscribed(base)
                17 -> listeners.onReconnecting(base)
                21 -> listeners.onSignalingMessage(base)
                23 -> listeners.onPayloadReceived(base)
                25 -> listeners.onStateChanged(base)
            }
        } catch (e: Exception) {
            Log.error(e)
        }
    }

    override fun onConnectionChanged(connected: Boolean) {
        networkChanged(connected)
        // Losing connectivity also tries to queue a resend.
        if (!connected) scheduleResend()
    }

    //region Listeners
    fun addListener(listener: WsSocketEventListener) {
        // Adding happens while holding the lock on the composite's own list object.
        synchronized(listeners.listeners) { listeners.listeners.add(listener) }
    }

    fun scheduleResend() {
        // Nothing is queued while the socket is connected; the same check is repeated after
        // cancelling work.
        if (wsManager.isConnected()) return
        // This cancels every WorkManager job in the app, not only those tagged with TAG.
        WorkManager.getInstance().cancelAllWork()
        // Work is enqueued only when at least one stored outgoing message exists.
        if (socketMessageDao.loadSendMessagesCount() > 0 && !wsManager.isConnected()) {
            // The one-time request runs only once a connected network is available.
            val request = OneTimeWorkRequest.Builder(ReSendMessagesWorker::class.java)
                    .setConstraints(
                            Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                    )
                    .addTag(TAG)
                    .build()

            WorkManager.getInstance().enqueue(request)
        }
    }

    fun networkChanged(isConnected: Boolean) = listeners.onNetworkChanged(isConnected)
    //endregion

    companion object {
        // Tag attached to the resend work request.
        const val TAG = "RE_SEND_MESSAGES_WORKER_TAG"

        init {
            Handler(Looper.getMainLooper())
        }
    }
}
