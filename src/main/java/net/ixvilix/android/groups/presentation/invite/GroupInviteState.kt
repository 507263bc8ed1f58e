/*
 * Immutable snapshot of the group invite screen: loading flag, invite code, group identity, error
 * text and QR image.
 */
package net.ixvilix.android.groups.presentation.invite

import android.graphics.Bitmap

data class GroupInviteState(
    val isLoading: Boolean = true,
    val code: String = "",
    val groupName: String = "",
    val groupId : String? = null,
    val errorString: String? = null,
    val qrCode: Bitmap? = null,
)
