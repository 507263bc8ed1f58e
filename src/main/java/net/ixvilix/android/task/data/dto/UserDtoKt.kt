/*
 * Maps a UserDto to the domain User, copying every field except name unchanged.
 */
package net.ixvilix.android.task.data.dto

import net.ixvilix.android.task.R
import net.ixvilix.android.task.domain.model.User
import net.ixvilix.android.task.presentation.api.StringResolver

fun UserDto.toUser(stringResolver: StringResolver): User =
    User(
        userId = userId,
        name = name.ifEmpty {
            // Only an empty name gets the placeholder; a blank name such as " " is kept.
            stringResolver.getString(R.string.user_without_name)
        },
        avatarId = avatarId,
        privateKey = privateKey
    )
