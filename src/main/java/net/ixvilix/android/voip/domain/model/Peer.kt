/*
 * Tracks one WebRTC peer connection, stored under peerId inside PeerConnectionManager, and acts as
 * both its SDP observer and its connection observer, turning callbacks into IPeerEventListener
 * events. A newly created SDP is stored and set as the local description. onSetSuccess then either
 * sends that SDP as an offer or an answer or, once the remote description is in, replays the
 * remote ICE candidates that were buffered in the meantime. Construction hands the initial
 * candidates to the manager and starts a 60 s timer that reports FAILED unless ICE connects first.
 * Callbacks that act check hasPeer first, so events arriving after the manager has dropped the
 * peer are ignored.
 */
package net.ixvilix.android.voip.domain.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixvilix.android.voip.data.dto.adapter.IceCandidateA
import net.ixvilix.android.voip.common.Logger
import net.ixvilix.android.voip.data.dto.adapter.SessionDescriptionA
import net.ixvilix.android.voip.domain.api.PeerConnectionManager
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

internal class Peer (
    private val peerId: String,
    candidates: List<IceCandidate>,
    private val peerConnectionManager: PeerConnectionManager,
    private val callRequestId: String,
    private val eventListener: IPeerEventListener,
    private val isOffer: Boolean,
    private val logger: Logger,
    scope: CoroutineScope
) : SdpObserver, PeerConnection.Observer {

    /**
     * Local RTCSessionDescription data for sending to remote peer
     */
    private var sessionDescription: SessionDescription? = null

    /**
     * Starts as CONNECTING, and only this class can assign it.
     */
    var connectionState: VoipPeerState = VoipPeerState.CONNECTING
        private set

    // Remote candidates are buffered here until the remote description is set
    private var pendingCandidates: ArrayList<IceCandidate>? = arrayListOf()

    private var answerTimeoutJob: Job? = null

    /**
     * Initial candidates are handed to the manager at construction. After 60 s the timeout reports
     * FAILED through the listener, without closing anything, if the peer still exists and ICE is
     * not CONNECTED. The offering side cancels it in onSetSuccess, and either side cancels it
     * once ICE reaches CONNECTED or COMPLETED.
     */
    init {
        // The initial candidates go straight to the manager, together with this peer, without
        // waiting for a remote description.
        peerConnectionManager.addCandidates(peerId, candidates, this)
        answerTimeoutJob?.cancel()
        answerTimeoutJob = scope.launch {
            delay(ANSWER_TIMEOUT_MS)
            // The hasPeer check stops a report for a peer the manager has already dropped. The
            // test compares only against CONNECTED, so a COMPLETED connection relies on
            // onIceConnectionChange having cancelled the job.
            if (peerConnectionManager.hasPeer(peerId) &&
                peerConnectionManager.getIceConnectionState(peerId) != PeerConnection.IceConnectionState.CONNECTED
            ) {
                log("Answer timed out: $peerId")
                eventListener.onIceConnectionStateChanged(
                    peerId,
                    PeerConnection.IceConnectionState.FAILED
                )
            }
        }
    }

    fun addLocalTrack(track: MediaStreamTrack) {
        log("addLocalTrack: track=$track")
        peerConnectionManager.addLocalTrack(peerId, track)
    }

    /**
     * Holds the same monitor as drainCandidates, so a candidate is either buffered before the
     * drain runs or sent directly after the buffer is nulled, and is never dropped in between.
     */
    @Synchronized
    fun addRemoteIceCandidate(candidate: IceCandidate) {
        log("addRemoteIceCandidate $candidate")
        // ArrayList.add returns true, so the elvis branch runs only when the buffer is null, which
        // means the candidates have already been drained.
        pendingCandidates?.add(candidate) ?: run {
            peerConnectionManager.addIceCandidate(peerId, candidate)
        }
    }

    /**
     * Called from onSetSuccess once the remote description is applied. It sends every buffered
     * candidate in arrival order, then nulls the buffer, so later calls do nothing and
     * addRemoteIceCandidate sends directly. Example: with three candidates buffered, the manager
     * gets three addIceCandidate calls and the buffer becomes null.
     */
    fun drainCandidates() {
        log("drainCandidates")
        synchronized(this) {
            if (pendingCandidates != null) {
                log("Add " + pendingCandidates!!.size + " remote candidates")
                for (candidate in pendingCandidates!!) {
                    log("drainCandidates: ${candidate.adapterType}")
                    peerConnectionManager.addIceCandidate(peerId, candidate)
                }
                pendingCandidates = null
            }
        }
    }

    private fun log(s: String) {
        logger.javaClass
    }

    override fun onAddStream(stream: MediaStream) {
        log("onAddStream: $stream")
    }

    /**
     * Only a receiver whose track is a VideoTrack is reported, so audio tracks and a null receiver
     * produce no event. mediaStreams is not read beyond the log message.
     */
    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>) {
        log("onAddTrack:${mediaStreams.size}")
        if (!peerConnectionManager.hasPeer(peerId)) return
        var videoTrack: MediaStreamTrack? = null
        if (receiver != null) {
            videoTrack = receiver.track()
        }
        if (videoTrack is VideoTrack) {
            eventListener.onRemoteVideoTrack(peerId, videoTrack)
        }
    }

    override fun onCreateFailure(error: String) {
        log(" SdpObserver onCreateFailure: $error")
    }

    /**
     * The SDP is stored before setLocalDescription because onSetSuccess, which that call reaches
     * through this observer, reads it to send the offer or the answer.
     */
    override fun onCreateSuccess(origSdp: SessionDescription) {
        log("onCreateSuccess sdp: ${origSdp.type}")
        if (!peerConnectionManager.hasPeer(peerId)) {
            log("onCreateSuccess Peer connection was not created")
            return
        }
        sessionDescription = origSdp
        peerConnectionManager.setLocalDescription(peerId, origSdp, this)
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
        log("onDataChannel: $dataChannel")
    }

    /**
     * Each locally gathered candidate is wrapped in IceCandidateA and forwarded so it can be
     * signalled to the remote side.
     */
    override fun onIceCandidate(candidate: IceCandidate?) {
        log("onIceCandidate: $candidate")
        if (!peerConnectionManager.hasPeer(peerId)) return
        eventListener.onSendIceCandidate(peerId, IceCandidateA(candidate))
    }

    /**
     * A null array sends nothing. Otherwise each candidate is wrapped in IceCandidateA and passed
     * on as a new ArrayList.
     */
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
        log("onIceCandidatesRemoved: $candidates")
        if (!peerConnectionManager.hasPeer(peerId)) return
        candidates?.let { array ->
            eventListener.onIceCandidatesRemoved(
                peerId,
                array.toList().map { IceCandidateA(it) }.toCollection(arrayListOf())
            )
        }
    }

    /**
     * Both CONNECTED and COMPLETED cancel the timeout, and every state that passes the hasPeer
     * check is still forwarded, including FAILED raised by the stack itself.
     */
    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
        log("onIceConnectionChange: $newState")
        if (!peerConnectionManager.hasPeer(peerId)) return
        if (newState == PeerConnection.IceConnectionState.CONNECTED ||
            newState == PeerConnection.IceConnectionState.COMPLETED
        ) {
            answerTimeoutJob?.cancel()
        }
        eventListener.onIceConnectionStateChanged(peerId, newState)
    }

    /**
     * Runs after either the local or the remote description is applied, and the code works out
     * which one from the descriptions the manager now holds. With isOffer true this side answers:
     * first the remote offer is set while no local description exists, so candidates are drained;
     * then the local answer is set and sent. With isOffer false the order is reversed: the local
     * offer is set while no remote description exists, so it is sent with callRequestId. Later the
     * remote answer lands, which cancels the timeout and drains the candidates.
     */
    override fun onSetSuccess() {
        log("onSetSuccess sdp: ${peerConnectionManager.getSignalingState(peerId)}")
        if (!peerConnectionManager.hasPeer(peerId)) {
            log("Peer connection was not created :(")
            return
        }
        if (isOffer) {
            if (peerConnectionManager.getLocalDescription(peerId) != null) {
                log("Local SDP set succesfully onSendAnswer")
                // If no SDP has been stored, no answer is sent.
                sessionDescription?.let {
                    eventListener.onSendAnswer(
                        peerId,
                        SessionDescriptionA(it)
                    )
                }
            } else {
                log("1 Remote SDP set succesfully isOffer=$isOffer")
                drainCandidates()
            }
        } else {
            if (peerConnectionManager.getRemoteDescription(peerId) == null) {
                log("Local SDP set succesfully onSendOffer")
                sessionDescription?.let {
                    eventListener.onSendOffer(
                        peerId,
                        callRequestId,
                        SessionDescriptionA(it)
                    )
                }
            } else {
                log("2 Remote SDP set succesfully isOffer=$isOffer")
                log("Answer timeout cancelled: $peerId")
                answerTimeoutJob?.cancel()
                drainCandidates()
            }
        }
    }

    override fun onSetFailure(error: String) {
        log("SdpObserver onSetFailure: $error")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        log("onIceGatheringChange:$iceGatheringState")
    }

    override fun onIceConnectionReceivingChange(p0: Boolean) {
        log("onIceConnectionReceivingChange:$p0")
    }

    override fun onRemoveStream(stream: MediaStream?) {
        log("onRemoveStream: $stream")
    }

    override fun onRenegotiationNeeded() {
        log("onRenegotiationNeeded:")
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        log("onSignalingChange: $signalingState")
    }

    companion object {
        private const val ANSWER_TIMEOUT_MS = 60_000L
    }

    /**
     * Receives every event this peer passes outward. Each call carries the peerId so a listener
     * can tell peers apart, and FAILED from the answer timeout also arrives through
     * onIceConnectionStateChanged.
     */
    internal interface IPeerEventListener {
        fun onRemoteVideoTrack(peerId: String, videoTrack: VideoTrack)
        fun onSendIceCandidate(peerId: String, candidate: IceCandidateA)
        fun onIceConnectionStateChanged(
            peerId: String,
            iceConnectionState: PeerConnection.IceConnectionState
        )

        fun onIceCandidatesRemoved(peerId: String, candidates: ArrayList<IceCandidateA>)
        fun onSendOffer(peerId: String, callRequestId: String, sdp: SessionDescriptionA)
        fun onSendAnswer(peerId: String, sdp: SessionDescriptionA)
    }

    /**
     * Wrapper for a remote peer
     */
    internal class PeerState(val peer: Peer)
}
