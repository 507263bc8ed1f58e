/*
 * ANSWER_CALL signaling message that adds an isAdmin flag and a session description wrapped in
 * SessionDescriptionA, which convert() turns back into a WebRTC SessionDescription.
 */
package net.ixvilix.android.voip.data.dto.msg

import net.ixvilix.android.voip.data.dto.adapter.SessionDescriptionA

data class AnswerCallMsg(
    override val callId: String,
    override val peerId: String,
    override val ts: Long,
    val sdp: SessionDescriptionA,
    val isAdmin: Boolean,
) : WsSignalingMsg(SignalingType.ANSWER_CALL)
