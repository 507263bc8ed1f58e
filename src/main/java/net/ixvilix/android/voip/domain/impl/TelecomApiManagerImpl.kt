package net.ixvilix.android.voip.domain.impl

import androidx.core.telecom.CallEndpointCompat
import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.domain.model.SpeakerState

/**
 * Any endpoint type other than speaker, Bluetooth or wired headset falls back to EARPIECE, and the
 * identifier is kept as its string form.
 */
internal fun CallEndpointCompat.toCallEndpoint(): CallEndpoint {
    return CallEndpoint(
        name = this.name,
        type = when (this.type) {
            CallEndpointCompat.TYPE_SPEAKER -> SpeakerState.SPEAKER
            CallEndpointCompat.TYPE_BLUETOOTH -> SpeakerState.BLUETOOTH
            CallEndpointCompat.TYPE_WIRED_HEADSET -> SpeakerState.WIRED_HEADSET
            else -> SpeakerState.EARPIECE
        },
        identifier = this.identifier.toString()
    )
}
