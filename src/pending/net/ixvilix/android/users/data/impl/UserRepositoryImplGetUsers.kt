/*
 * Loads the given users from the users table in one raw query and returns them converted and
 * sorted by name.
 */
package net.ixvilix.android.users.data.impl

import net.ixvilix.android.users.data.dbo.toUser
import net.ixvilix.android.users.domain.data.User

suspend fun UserRepositoryImpl.getUsers(userIds: List<String>): List<User> {
    val masterId = masterDao.getLatest()
    // The master account is not loaded from the users table
    val filterList = userIds.filter { it != "master" && it != masterId }
    // Skips the query when nothing is left; for example, ["master"] alone returns an empty list.
    if (filterList.isEmpty()) return emptyList()
    val query = UserRepositoryImpl.buildUsersQuery(filterList)
    return userDao.findUserRaw(query)
        .map { it.toUser(stringResolver) }
        .sortedBy { it.name }
}
