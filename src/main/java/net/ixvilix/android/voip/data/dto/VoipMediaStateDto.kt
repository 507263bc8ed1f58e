package net.ixvilix.android.voip.data.dto

/**
 * Data model class answering current media state query for this device.
 */
data class VoipMediaStateDto(
    val sendAudio: Boolean = true,
    val speakerphoneOn: Boolean = false,
    val sendVideo: Boolean = false,
    val frontFacing: Boolean = true,
    val videoWidth: Int = 0,
    val videoHeight: Int = 0
)
