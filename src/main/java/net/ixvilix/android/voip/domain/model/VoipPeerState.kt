/*
 * Lists the connection states a call participant can be in.
 */
package net.ixvilix.android.voip.domain.model

public enum class VoipPeerState {
    CONNECTED,
    CALLING,
    CONNECTING,
    DISCONNECTED
}
