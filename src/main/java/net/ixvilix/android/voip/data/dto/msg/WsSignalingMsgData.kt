/*
 * Flat record of one signaling message's call, sender peer, timestamp and type.
 */
package net.ixvilix.android.voip.data.dto.msg

data class WsSignalingMsgData(
    val callId: String,
    val peerId: String,
    val ts: Long,
    val type: SignalingType
)
