/*
 * Lists the reasons a call can end, plus UNSPECIFIED.
 */
package net.ixvilix.android.voip.domain.model

enum class EndCallReason {
    REASON_HANGUP,
    REASON_DECLINED,
    REASON_BUSY,
    UNSPECIFIED
}
