/*
 * Turns each emitted list of user records into domain users sorted by name, resolving strings
 * through the repository's resolver on every emission.
 */
package net.ixvilix.android.users.data.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.ixvilix.android.users.data.dbo.UserDBO
import net.ixvilix.android.users.data.dbo.toUser
import net.ixvilix.android.users.domain.data.User

internal fun UserRepositoryImpl.mapUsers(source: Flow<List<UserDBO>>): Flow<List<User>> =
    source.map { dbos -> dbos.map { it.toUser(stringResolver) }.sortedBy { it.name } }
