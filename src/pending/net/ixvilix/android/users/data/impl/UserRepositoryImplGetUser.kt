/*
 * Looks up one stored user by key and lookup mode and converts it to a domain user through the
 * string resolver.
 */
package net.ixvilix.android.users.data.impl

import net.ixvilix.android.users.data.dbo.toUser
import net.ixvilix.android.users.domain.data.User

suspend fun UserRepositoryImpl.getUser(userKey: String, lookupMode: Int): User? {
    // A missing record gives null instead of a conversion.
    val dbo = getUserDbo(userKey, lookupMode) ?: return null
    return dbo.toUser(stringResolver)
}
