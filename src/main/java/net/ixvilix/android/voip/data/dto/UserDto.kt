package net.ixvilix.android.voip.data.dto

import android.graphics.Bitmap

/**
 * Data model class answering VoIp user query for this device.
 */
data class UserDto(
    val userId: String,
    val name: String,
    val avatarBitmap: Bitmap?,
    val isMicConstraintGranted: Boolean,
    val isCameraConstraintGranted: Boolean
)
