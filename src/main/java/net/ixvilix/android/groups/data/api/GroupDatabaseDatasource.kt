/*
 * Contract for the local group store: reactive reads, one-shot lookups and setters that change one
 * field at a time, each keyed by groupId. Reads come in two shapes, raw GroupDBO rows and domain
 * Group values, so callers pick the layer they need.
 */
package net.ixvilix.android.groups.data.api

import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.ixvilix.android.groups.data.dbo.GroupDBO
import net.ixvilix.android.groups.data.dto.WsSyncGroup
import net.ixvilix.android.groups.domain.data.Group

interface GroupDatabaseDatasource {
    /**
     * A StateFlow always holds a current value, so a collector gets the latest list at once
     * without waiting for a change.
     */
    fun observeGroups(): StateFlow<List<GroupDBO>>
    fun observeGroupById(groupId: String): Flow<Group?>
    fun observeAllGroups(): Flow<List<Group>>

    suspend fun getGroupById(groupId: String): GroupDBO?
    suspend fun getAllGroups(): List<GroupDBO>

    /**
     * Stores a group received from sync together with the given sequence number.
     */
    suspend fun saveSyncedGroup(group: WsSyncGroup, seq: Long)
    suspend fun clearGroups()
    suspend fun setSyncedWithServer(groupId: String, isSynced: Boolean)
    suspend fun updateGroupSeq(groupId: String, seq: Long)
    suspend fun updateGroupDetails(groupId: String, name: String, logo: String)
    suspend fun updateLogo(groupId: String, groupLogo: Int)
    suspend fun updateTasksVersion(groupId: String, version: Int)
    suspend fun updatePrivacy(groupId: String, privateKey: String, state: Boolean)
    suspend fun setGroupAdmin(groupId: String, login: String)
    suspend fun setSendPanicSignal(groupId: String, state: Boolean)
    suspend fun setReceivePanicSignal(groupId: String, state: Boolean)
    suspend fun setReceiveDriveSecurityMsg(groupId: String, state: Boolean)
    suspend fun setEmergencyPinEnabled(groupId: String, state: Boolean)
    suspend fun renameGroup(groupId: String, newName: String)
    suspend fun deleteGroup(groupId: String)

    suspend fun exportGroups(): Serializable
}
