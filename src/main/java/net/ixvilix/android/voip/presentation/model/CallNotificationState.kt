/*
 * Models the states a call notification can show: incoming, connecting, ongoing, group and radio
 * nanny. Each case carries only the fields it needs, and Group holds nothing but a group name.
 */
package net.ixvilix.android.voip.presentation.model

import android.graphics.Bitmap

/**
 * Because this interface is sealed, a when over these cases can be exhaustive without an else
 * branch.
 */
sealed interface CallNotificationState {
    data class Incoming(
        val userName: String,
        val userBitmap: Bitmap?
    ) : CallNotificationState

    data class Connecting(
        val userName: String,
        val userBitmap: Bitmap?,
        val status: String
    ) : CallNotificationState

    data class Ongoing(
        val userName: String, val userBitmap: Bitmap?, val isVideo: Boolean
    ) : CallNotificationState

    data class Group(
        val groupName: String
    ) : CallNotificationState

    data class RadioNanny(
        val userName: String,
        val userBitmap: Bitmap?,
        val status: String
    ) : CallNotificationState
}
