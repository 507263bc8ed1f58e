/*
 * Contract for loading, syncing and leaving groups. updateGroupSync and markGroupSynced are not
 * suspend functions, so they must return without suspending and can be called outside a coroutine.
 */
package net.ixvilix.android.groups.data.api

import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.groups.domain.data.Group

interface GroupMainModuleDataSource {
    fun observeMainGroups(): Flow<List<Group>>

    suspend fun fetchGroups()

    fun updateGroupSync(groupId: String, groupSeq: Long, user: String)

    suspend fun syncGroups()

    fun markGroupSynced(groupId: String, groupSeq: Long, content: String)

    suspend fun loadGroup(groupId: String)

    suspend fun leaveGroup(groupId: String)
}
