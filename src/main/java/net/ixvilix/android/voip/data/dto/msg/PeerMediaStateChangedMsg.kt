/*
 * Signaling message of type PEER_MEDIA_STATE_CHANGED that carries a peer's media state before and
 * after a change, and whether video was rejected.
 */
package net.ixvilix.android.voip.data.dto.msg

import net.ixvilix.android.voip.data.dto.VoipMediaStateDto

data class PeerMediaStateChangedMsg(
    override val callId: String,
    override val peerId: String,
    override val ts: Long,
    val oldState: VoipMediaStateDto,
    val newState: VoipMediaStateDto,
    /** Признак отказа от видео */
    val rejectVideo: Boolean
) : WsSignalingMsg(
    SignalingType.PEER_MEDIA_STATE_CHANGED
)
