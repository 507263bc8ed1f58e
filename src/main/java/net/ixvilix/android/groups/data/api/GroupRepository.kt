/*
 * Contract that adds group-level actions such as sync, join, invite, exit and settings to the
 * local store it extends, so one implementation serves both database reads and these workflows.
 */
package net.ixvilix.android.groups.data.api

import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.groups.domain.UserAddress
import net.ixvilix.android.groups.domain.data.Group

interface GroupRepository : GroupDatabaseDatasource {
    fun observeGroupList(): Flow<List<Group>>

    suspend fun registerInviteCode(groupId: String, inviteCode: String, senderId: Long)

    suspend fun syncGroups()

    suspend fun syncGroup(groupId: String)

    suspend fun joinGroup(address: String, logo: String)

    suspend fun setGroupNotifications(groupId: String, enable: Boolean)

    suspend fun inviteMember(groupId: String, member: UserAddress, ttl: Long)

    suspend fun exitGroup(groupId: String)

    /**
     * Saves several settings in one call. Name and logo are nullable, while the other settings are
     * always required.
     */
    suspend fun saveGroupSettings(
        groupId: String,
        emerSeconds: Int,
        panicStatus: String,
        name: String?,
        logo: String?,
        isPrivate: Boolean
    )

    suspend fun removeGroupLocally(groupId: String)

    suspend fun refreshGroup(groupId: String)

    suspend fun clearLocalGroups()

    /**
     * Here logo is non-null, whereas GroupNetworkDataSource.createRemoteGroup accepts a null logo.
     */
    suspend fun createGroup(name: String?, logo: String)

    suspend fun resyncGroups()

    fun observeCurrentGroup(): Flow<Group?>
}
