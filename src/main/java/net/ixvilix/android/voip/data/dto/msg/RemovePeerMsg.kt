/*
 * Signaling message of type REMOVE_PEER that names the peer to drop from the call.
 */
package net.ixvilix.android.voip.data.dto.msg

data class RemovePeerMsg(
    override val callId: String,
    override val peerId: String,
    override val ts: Long,
    val peerToRemove: String
) : WsSignalingMsg(SignalingType.REMOVE_PEER)
