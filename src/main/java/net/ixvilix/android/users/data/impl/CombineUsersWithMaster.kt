/*
 * Prepends the given user so it comes ahead of the others.
 */
package net.ixvilix.android.users.data.impl

import net.ixvilix.android.users.domain.data.User

private suspend fun combineUsersWithMaster(user: User, users: List<User>): List<User> {
    return listOf(user) + users
}
