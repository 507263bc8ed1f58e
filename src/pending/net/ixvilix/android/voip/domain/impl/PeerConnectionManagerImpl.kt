package net.ixvilix.android.voip.domain.impl

import net.ixvilix.android.voip.domain.api.PeerConnectionManager
import net.ixvilix.android.voip.domain.model.Peer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription

/**
 * Keeps one PeerConnection per peer id, all created from the factory made by createFactory().
 */
internal class PeerConnectionManagerImpl(
    private val eglBase: EglBase
) : PeerConnectionManager {

    /**
     * Values can be null if createPeerConnection returns null. hasPeer treats such entries as
     * absent.
     */
    private val connections = mutableMapOf<String, PeerConnection?>()
    private var factory: PeerConnectionFactory? = null

    companion object {
        /**
         * Fresh constraints per call, asking to receive both audio and video.
         */
        private fun createMediaConstraints() = MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        }
    }

    /**
     * Reports only whether the factory exists, not whether any connection is open.
     */
    override fun hasActivePeers() = factory != null

    override fun createFactory(): PeerConnectionFactory = PeerConnectionFactory.builder()
        .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBase.eglBaseContext))
        .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBase.eglBaseContext, true, true))
        .createPeerConnectionFactory()
        .also {
            factory = it
        }

    /**
     * Acts only on a connection already made by addCandidates; an unknown id is a no-op.
     */
    override fun addPeer(peerId: String, peer: Peer) {
        connections[peerId]?.createOffer(peer, createMediaConstraints())
    }

    override fun removePeer(peerId: String, peer: Peer) {
        connections[peerId]?.createAnswer(peer, createMediaConstraints())
    }

    override fun hasPeer(peerId: String) = connections[peerId] != null

    override fun getFactory(): PeerConnectionFactory? = factory

    /**
     * The connection is closed before its entry is dropped; unknown ids are ignored.
     */
    override fun closePeerConnection(peerId: String) {
        connections[peerId]?.dispose()
        connections.remove(peerId)
    }

    override fun addCandidates(peerId: String, servers: List<PeerConnection.IceServer>, peer: Peer) {
        // createFactory() must run first; otherwise this throws IllegalStateException.
        val factory = factory ?: error("Peer connection factory must be initialized first")
        connections[peerId] = factory.createPeerConnection(
            PeerConnection.RTCConfiguration(servers).apply {
                sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                // Gathering continues after the initial pass, so network changes produce new
                // candidates.
                continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
                // Host candidates are excluded, so only reflexive and relay candidates are used.
                iceTransportsType = PeerConnection.IceTransportsType.NOHOST
                allowCodecSwitching = true
                activeResetSrtpParams = true
            },
            peer
        )
    }

    override fun closeAll() {
        // All connections and then the factory are disposed, and hasActivePeers() returns false afterwards.
        connections.values.forEach { it?.dispose() }
        connections.clear()
        factory?.dispose()
        factory = null
    }

    override fun setIceServers(peerId: String, candidates: ArrayList<IceCandidate>) {
        connections[peerId]?.removeIceCandidates(candidates.toTypedArray())
    }

    override fun addIceCandidate(peerId: String, candidate: IceCandidate) {
        connections[peerId]?.addIceCandidate(candidate)
    }

    override fun addLocalTrack(peerId: String, track: MediaStreamTrack) {
        // Every track uses stream id "stream_0", so the remote side groups them into one
        // MediaStream.
        connections[peerId]?.addTrack(track, listOf("stream_0"))
    }

    override fun getLocalDescription(peerId: String): SessionDescription? =
        connections[peerId]?.localDescription

    override fun getRemoteDescription(peerId: String): SessionDescription? =
        connections[peerId]?.remoteDescription

    override fun getSignalingState(peerId: String): PeerConnection.SignalingState? =
        connections[peerId]?.signalingState()

    override fun getIceConnectionState(peerId: String): PeerConnection.IceConnectionState? =
        connections[peerId]?.iceConnectionState()

    override fun setRemoteDescription(peerId: String, sdp: SessionDescription, peer: Peer) {
        connections[peerId]?.setRemoteDescription(peer, sdp)
    }

    override fun setLocalDescription(peerId: String, sdp: SessionDescription?, peer: Peer) {
        connections[peerId]?.setLocalDescription(peer, sdp)
    }
}
