/*
 * Holds a participant's media settings. By default audio is sent, video is off, the camera faces
 * front and the size is 0×0.
 */
package net.ixvilix.android.voip.domain.model

data class VoipMediaState(
    val sendAudio: Boolean = true,
    val speakerphoneOn: Boolean = false,
    val sendVideo: Boolean = false,
    val frontFacing: Boolean = true,
    val videoWidth: Int = 0,
    val videoHeight: Int = 0,
)
