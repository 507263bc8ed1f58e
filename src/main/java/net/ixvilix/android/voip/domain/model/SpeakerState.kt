/*
 * Enumerates the audio output routes a call can use.
 */
package net.ixvilix.android.voip.domain.model

public enum class SpeakerState{
    EARPIECE, BLUETOOTH, SPEAKER, WIRED_HEADSET
}
