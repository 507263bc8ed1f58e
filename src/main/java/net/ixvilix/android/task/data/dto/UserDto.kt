/*
 * User record in data-layer form; toUser maps it to the domain User.
 */
package net.ixvilix.android.task.data.dto

import androidx.annotation.Keep

@Keep
data class UserDto(
    val userId: String,
    val name: String,
    val avatarId: String?,
    val privateKey: String?
)
