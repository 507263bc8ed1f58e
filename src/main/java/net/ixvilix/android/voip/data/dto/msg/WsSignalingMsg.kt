/*
 * Sealed base of signaling messages; subclasses pass their SignalingType and override callId,
 * peerId and ts, whose base fields are JVM-transient.
 */
package net.ixvilix.android.voip.data.dto.msg

sealed class WsSignalingMsg(
    open val type: SignalingType,
    @Transient open val callId: String = "",
    @Transient open val peerId: String = "",
    @Transient open val ts: Long = 0L
)
