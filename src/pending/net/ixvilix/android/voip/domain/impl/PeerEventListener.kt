/*
 * Forwards every peer callback (offers, answers, ICE candidates and their removal, connection
 * state, remote video tracks) to an ActionHandler as the matching VoIpBootstrapper.Action. Each
 * forward is launched on a Main-dispatcher coroutine, so the handler runs on the main thread
 * whatever thread the peer calls from.
 */
package net.ixvilix.android.voip.domain.impl

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.ixvilix.android.voip.data.dto.adapter.IceCandidateA
import net.ixvilix.android.voip.data.dto.adapter.SessionDescriptionA
import net.ixvilix.android.voip.domain.model.Peer
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

internal class PeerEventListener: Peer.IPeerEventListener {

    /**
     * Shared by all six callbacks, so every forwarded action runs on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Read inside each coroutine, not when the callback fires, so an event whose coroutine runs
     * while this is null is dropped.
     */
    var actionHandler: ActionHandler? = null

    /**
     * A null offer is passed on as it is.
     */
    override fun onSendOffer(peerId: String, callRequestId: String, offer: SessionDescriptionA?) {
        scope.launch {
            actionHandler?.onReceive(VoIpBootstrapper.Action.SendOffer(peerId, callRequestId, offer))
        }
    }

    override fun onSendAnswer(peerId: String, localSdp: SessionDescriptionA?) {
        scope.launch {
            actionHandler?.onReceive(VoIpBootstrapper.Action.SendAnswer(peerId, localSdp))
        }
    }

    override fun onSendIceCandidate(peerId: String, candidate: IceCandidateA?) {
        scope.launch {
            actionHandler?.onReceive(VoIpBootstrapper.Action.SendIceCandidate(peerId, candidate))
        }
    }

    /**
     * The candidate list is passed on untyped and unchanged.
     */
    override fun onIceCandidatesRemoved(peerId: String, candidates: ArrayList<*>?) {
        scope.launch {
            actionHandler?.onReceive(VoIpBootstrapper.Action.IceCandidatesRemoved(peerId, candidates))
        }
    }

    override fun onConnectionStateChanged(peerId: String, state: PeerConnection.IceConnectionState) {
        scope.launch {
            actionHandler?.onReceive(VoIpBootstrapper.Action.ConnectionStateChanged(peerId, state))
        }
    }

    /**
     * The remote track object itself is passed on, not a copy.
     */
    override fun onAddVideoTrack(peerId: String, track: VideoTrack) {
        scope.launch {
            actionHandler?.onReceive(VoIpBootstrapper.Action.AddVideoTrack(peerId, track))
        }

    }
}
