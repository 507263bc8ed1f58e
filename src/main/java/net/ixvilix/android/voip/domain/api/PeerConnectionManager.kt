/*
 * Declares a module-internal manager of WebRTC peer connections, nearly every call addressed by a
 * user id string. It covers the connection lifecycle: adding, removing and closing peers,
 * attaching local tracks, setting ICE servers, exchanging session descriptions and ICE candidates,
 * and reading signaling and ICE connection state. Several calls also take a Peer alongside the id.
 */
package net.ixvilix.android.voip.domain.api

import net.ixvilix.android.voip.domain.model.Peer

import org.webrtc.IceCandidate
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription

internal interface PeerConnectionManager {
    fun addLocalTrack(userId: String, track: MediaStreamTrack)
    fun getSignalingState(userId: String): PeerConnection.SignalingState
    fun closePeerConnection(userId: String)
    fun getLocalDescription(userId: String): SessionDescription?
    fun getFactory(): PeerConnectionFactory
    fun setIceServers(userId: String, iceServers: ArrayList<PeerConnection.IceServer>)
    fun addPeer(userId: String, peer: Peer)
    fun getIceConnectionState(userId: String): PeerConnection.IceConnectionState
    fun getRemoteDescription(userId: String): SessionDescription?
    fun removePeer(userId: String, peer: Peer)
    fun hasPeer(userId: String): Boolean
    /**
     * Asks about peers as a whole, unlike hasPeer, which checks one user id.
     */
    fun hasActivePeers(): Boolean
    fun addCandidates(userId: String, candidates: List<IceCandidate>, peer: Peer)

    fun closeAll()
    fun addIceCandidate(userId: String, candidate: IceCandidate)

    fun setLocalDescription(userId: String, sdp: SessionDescription, peer: Peer)
    fun setRemoteDescription(userId: String, sdp: SessionDescription, peer: Peer)
    fun createFactory(): PeerConnectionFactory
}
