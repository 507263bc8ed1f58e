/*
 * Converts media state between the domain VoipMediaState and the VoipMediaStateDto, copying fields
 * one for one in both directions.
 */
package net.ixvilix.android.voip.domain.mapper

import net.ixvilix.android.voip.data.dto.VoipMediaStateDto
import net.ixvilix.android.voip.domain.model.VoipMediaState

internal object MediaStateMapper {
    /**
     * Copies all six fields by name, so a field added to either class must be added here and in
     * toModel.
     */
    fun toDto(item: VoipMediaState): VoipMediaStateDto {
        return with(item) {
            VoipMediaStateDto(
                sendAudio = sendAudio,
                speakerphoneOn = speakerphoneOn,
                sendVideo = sendVideo,
                frontFacing = frontFacing,
                videoWidth = videoWidth,
                videoHeight = videoHeight,
            )
        }
    }

    /**
     * Reverses toDto, so toModel(toDto(x)) equals x because VoipMediaState is a data class with
     * exactly these six fields.
     */
    fun toModel(item: VoipMediaStateDto): VoipMediaState {
        return with(item) {
            VoipMediaState(
                sendAudio = sendAudio,
                speakerphoneOn = speakerphoneOn,
                sendVideo = sendVideo,
                frontFacing = frontFacing,
                videoWidth = videoWidth,
                videoHeight = videoHeight,
            )
        }
    }
}
