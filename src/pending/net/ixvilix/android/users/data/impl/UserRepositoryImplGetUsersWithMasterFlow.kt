/*
 * Converts a stream of optional master records into users, dropping null emissions so collectors
 * see only present masters.
 */
package net.ixvilix.android.users.data.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import net.ixvilix.android.users.data.dbo.MasterDBO
import net.ixvilix.android.users.data.dbo.toUser
import net.ixvilix.android.users.domain.data.User

internal fun UserRepositoryImpl.mapMasterUsers(source: Flow<MasterDBO?>): Flow<User> =
    source.mapNotNull { it?.toUser(stringResolver) }
