/*
 * Loads premium status and, when that result is not null, converts it to a WsUserDTO carrying the
 * master login.
 */
package ai.myfamily.android.core.repo

import ai.myfamily.android.App
import net.ixvilix.android.users.data.dto.WsUserDTO
import net.ixvilix.android.users.data.dto.toWsUserDto

internal suspend fun MasterRepository.syncMasterUpdateUser1(): WsUserDTO? {
    // A null result from loadPremiumStatus makes the whole call return null.
    return userRepository.loadPremiumStatus()?.let { master ->
        master.toWsUserDto(App.instance, getMasterLogin())
    }
}
