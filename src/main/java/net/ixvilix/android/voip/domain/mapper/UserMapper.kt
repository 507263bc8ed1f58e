/*
 * Builds a domain User from a UserDto, copying its identity, avatar and permission flags.
 */
package net.ixvilix.android.voip.domain.mapper

import net.ixvilix.android.voip.data.dto.UserDto
import net.ixvilix.android.voip.domain.model.User

internal object UserMapper {
    /**
     * connectionState, mediaState, isSelected and isInCall are not copied, so they take User's
     * defaults: DISCONNECTED, a default VoipMediaState, false and false.
     */
    fun toUser(item: UserDto): User {
        return with(item) {
            User(
                userId = userId,
                name = name,
                avatarBitmap = avatarBitmap,
                isMicConstraintGranted = isMicConstraintGranted,
                isCameraConstraintGranted = isCameraConstraintGranted
            )
        }
    }
}
