/*
 * Models call status as a closed set of states, each with a fixed typeId from 0 to 8; only
 * Inactive and ConnectingIncoming carry data.
 */
package net.ixvilix.android.voip.domain.model

/**
 * Each subclass passes a distinct typeId, so an Int identifies the state kind without its payload.
 */
sealed class VoipState(val typeId: Int) {
    data class Inactive(
        val reason: EndCallReason
    ) : VoipState(0)

    data class ConnectingIncoming(
        val userId: String,
    ) : VoipState(1)

    object ConnectingOutgoing : VoipState(2)

    object CollingOutgoing : VoipState(3)

    object Connecting : VoipState(4)

    object Active : VoipState(5)

    object RadioNannyConnecting : VoipState(6)

    object RadioNannyInitiator : VoipState(7)

    object RadioNannyBackground : VoipState(8)
}
