/*
 * Holds one call participant: identity, avatar, permission flags, connection and media state, and
 * the selection and in-call flags. Only userId has no default.
 */
package net.ixvilix.android.voip.domain.model

import android.graphics.Bitmap

data class User(
    val userId: String,
    val name: String = "",
    val avatarBitmap: Bitmap? = null,
    val isMicConstraintGranted: Boolean = false,
    val isCameraConstraintGranted: Boolean = false,
    val connectionState: VoipPeerState = VoipPeerState.DISCONNECTED,
    val mediaState: VoipMediaState = VoipMediaState(),
    val isSelected: Boolean = false,
    val isInCall: Boolean = false,
)
