/*
 * ASK_CHANGE_MEDIA_STATE signaling message that adds a VoipMediaStateDto to the callId, peerId and
 * ts fields that each message here overrides.
 */
package net.ixvilix.android.voip.data.dto.msg

import net.ixvilix.android.voip.data.dto.VoipMediaStateDto

data class AskChangeMediaStateMsg(
    override val callId: String,
    override val peerId: String,
    override val ts: Long,
    val mediaState: VoipMediaStateDto,
) : WsSignalingMsg(SignalingType.ASK_CHANGE_MEDIA_STATE)
