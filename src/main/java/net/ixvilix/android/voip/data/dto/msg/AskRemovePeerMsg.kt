/*
 * ASK_REMOVE_PEER signaling message that names the peer to remove in peerToRemove.
 */
package net.ixvilix.android.voip.data.dto.msg

data class AskRemovePeerMsg(
    override val callId: String,
    override val peerId: String,
    override val ts: Long,
    val peerToRemove: String
) : WsSignalingMsg(SignalingType.ASK_REMOVE_PEER)
