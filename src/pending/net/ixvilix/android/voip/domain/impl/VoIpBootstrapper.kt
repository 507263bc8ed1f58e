/*
 * Connects the VoIP event producers to an MVIKotlin store by turning their events into Action
 * values. init builds one BootstrapActionReceiver around the store's action callback and hands
 * that same receiver to the socket data source and to the peer, users, timer and telecom
 * listeners. Every producer therefore delivers through one path that switches to the main
 * dispatcher before calling the store. The sealed Action hierarchy covers telecom state changes,
 * local WebRTC results to send, call messages that carry callId, peer and timestamp, and timer
 * events. dispose detaches the receiver from all five producers, and nothing flows until init has
 * run.
 */
package net.ixvilix.android.voip.domain.impl

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import net.ixvilix.android.voip.data.dto.adapter.IceCandidateA
import net.ixvilix.android.voip.data.dto.adapter.SessionDescriptionA
import net.ixvilix.android.voip.data.repository.VoIpSocketDataSourceImpl
import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.domain.model.EndCallReason
import net.ixvilix.android.voip.domain.model.VoipMediaState
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

class VoIpBootstrapper(
    val socketDataSource: VoIpSocketDataSourceImpl,
    val peerEventListener: PeerEventListener,
    val usersUpdateListener: UsersUpdateListener,
    val callTimer: CallTimerImpl,
    val telecomApiManager: TelecomApiManagerImpl,
) : Bootstrapper<VoIpBootstrapper.Action> {
    /**
     * Dispatcher on which the receiver calls the store callback; the receiver reads it from here
     * rather than holding its own.
     */
    val mainContext: CoroutineContext = Dispatchers.Main

    /**
     * Non-null once init has run; dispose detaches the producers only in that case.
     */
    private var receiver: BootstrapActionReceiver? = null

    sealed interface Action {
        object CallAnsweredTelecom : Action
        object CallInactiveTelecom : Action
        object CallActiveTelecom : Action

        /**
         * Locally created SDP offer for peerId, tied to the call request it answers to.
         */
        data class SendOffer(
            val peerId: String,
            val callRequestId: String,
            val localSdp: SessionDescriptionA
        ) : Action

        data class SendAnswer(
            val peerId: String,
            val localSdp: SessionDescriptionA
        ) : Action

        data class SendIceCandidate(
            val peerId: String,
            val candidate: IceCandidateA,
        ) : Action

        data class ConnectionStateChanged(
            val peerId: String,
            val state: PeerConnection.IceConnectionState,
        ) : Action

        data class IceCandidatesRemoved(
            val peerId: String,
            val iceCandidates: ArrayList<IceCandidateA>
        ) : Action

        data class AddVideoTrack(
            val peerId: String,
            val track: VideoTrack
        ) : Action

        /**
         * The list is star-projected, so its element type is not fixed here and the consumer must
         * check it before use.
         */
        data class UsersUpdated(
            val users: ArrayList<*>
        ) : Action

        /**
         * isRetry marks a repeated offer, and isAdmin and isNanny travel with it unchanged to the
         * consumer.
         */
        data class OfferCall(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val sdp: SessionDescriptionA,
            val groupId: String,
            val callRequestId: String,
            val isAdmin: Boolean,
            val isNanny: Boolean,
            val isRetry: Boolean,
        ) : Action

        data class AnswerCall(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val sessionDescription: SessionDescriptionA,
            val isAdmin: Boolean,
        ) : Action

        data class LineBusy(
            val callId: String,
            val peerId: String,
            val ts: Long,
        ) : Action

        data class DeclineCall(
            val callId: String,
            val peerId: String,
            val ts: Long,
        ) : Action

        data class OfferCallAck(
            val callId: String,
            val peerId: String,
            val ts: Long,
        ) : Action

        data class IceCandidateMsg(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val candidate: IceCandidateA,
        ) : Action

        data class IceCandidatesRemovedMsg(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val candidates: List<IceCandidateA>,
        ) : Action

        data class HangupCall(
            val callId: String,
            val peerId: String,
            val ts: Long,
        ) : Action

        /**
         * Telecom-side hang-up that carries only the reason and no call or peer id.
         */
        data class HangupCallTelecom(val reason: EndCallReason) : Action

        /**
         * Holds both the old and the new media state so the consumer can compare them; rejectVideo
         * is passed along with them.
         */
        data class PeerMediaStateChanged(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val oldState: VoipMediaState,
            val newState: VoipMediaState,
            val rejectVideo: Boolean
        ) : Action

        data class AskAddPeer(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val peerToAdd: String,
            val callRequestId: String,
        ) : Action

        data class AskRemovePeer(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val peerToRemove: String,
        ) : Action

        data class AddPeer(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val peerToAdd: String,
            val callRequestId: String,
        ) : Action

        data class RemovePeer(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val peerToRemove: String,
        ) : Action

        data class AskChangeMediaState(
            val callId: String,
            val peerId: String,
            val ts: Long,
            val mediaState: VoipMediaState,
        ) : Action

        data class MutedTelecom(val isMuted: Boolean) : Action

        data class AvailableCallEndpointsTelecom(val endpoints: ArrayList<CallEndpoint>) : Action

        data class CurrentCallEndpointTelecom(val endpoint: CallEndpoint) : Action

        /**
         * Elapsed call time in whole seconds.
         */
        data class CallTimeUpdated(val seconds: Int) : Action

        object EndCallTimer: Action
    }

    /**
     * The store calls this before invoke; the single receiver built here becomes the shared sink
     * for every producer.
     */
    override fun init(block: (Action) -> Unit) {
        BootstrapActionReceiver(this, block).also {
            receiver = it
        }.also {
            // The processor is set before startProcessing so that incoming socket messages have a
            // receiver from the first one onward.
            socketDataSource.setProcessor(it)
            socketDataSource.startProcessing()

            // The other producers get the same instance, so all of their actions share one path to
            // block.
            peerEventListener.actionHandler = it
            usersUpdateListener.actionHandler = it
            callTimer.actionListener = it
            telecomApiManager.actionHandler = it
        }
    }

    /**
     * Empty because actions are pushed by the producers wired in init, so there is no start-up
     * work here.
     */
    override fun invoke() {
    }

    override fun dispose() {
        // Runs only if init ran; nulling each handler stops the producers from reaching a store
        // that is being disposed.
        receiver?.let {
            socketDataSource.setProcessor(null)
            peerEventListener.actionHandler = null
            usersUpdateListener.actionHandler = null
            callTimer.actionListener = null
            telecomApiManager.actionHandler = null
        }
    }
}
