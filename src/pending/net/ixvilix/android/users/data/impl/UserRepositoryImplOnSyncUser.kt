/*
 * Applies a sync update to the stored user that matches the login and device id, saves it and
 * returns it as a User. Returns null without writing when no record exists.
 */
package net.ixvilix.android.users.data.impl

import java.util.Date
import net.ixvilix.android.users.data.dbo.toUser
import net.ixvilix.android.users.data.dto.WsUserDTO
import net.ixvilix.android.users.domain.data.User

internal suspend fun UserRepositoryImpl.onSyncUser(
    wsUserDTO: WsUserDTO,
    created: Date,
    userId: String,
    bytes: ByteArray
): User? {
    val record = getUserDbo(wsUserDTO.login, wsUserDTO.deviceId)
    return record?.updateFromWs(wsUserDTO, created, userId, bytes)?.also { userDao.insertUser(it) }?.toUser(stringResolver)
}
