/*
 * Describes an audio route by its display name, its SpeakerState type and an identifier string.
 */
package net.ixvilix.android.voip.domain.model

data class CallEndpoint(
    val name: CharSequence,
    val type: SpeakerState,
    val identifier: String
)
