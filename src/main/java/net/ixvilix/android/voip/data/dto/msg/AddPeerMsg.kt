/*
 * Signaling message tagged ADD_PEER that carries the common call fields plus peerToAdd and
 * callRequestId.
 */
package net.ixvilix.android.voip.data.dto.msg

data class AddPeerMsg(
    override val callId: String,
    override val peerId: String,
    override val ts: Long,
    val peerToAdd: String,
    val callRequestId: String,
) : WsSignalingMsg(SignalingType.ADD_PEER)
