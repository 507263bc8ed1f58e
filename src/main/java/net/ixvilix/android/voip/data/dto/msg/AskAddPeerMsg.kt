/*
 * ASK_ADD_PEER message with the same fields as AddPeerMsg; only its signaling type differs.
 */
package net.ixvilix.android.voip.data.dto.msg

data class AskAddPeerMsg(
    override val callId: String,
    override val peerId: String,
    override val ts: Long,
    val peerToAdd: String,
    val callRequestId: String
) : WsSignalingMsg(SignalingType.ASK_ADD_PEER)
