/*
 * Contract for per-user group preferences: the sort order, the last selected group and the manual
 * group order. These are exposed as Flows for reading and as suspend setters for writing.
 */
package net.ixvilix.android.groups.data.api

import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.groups.domain.UserAddress

interface GroupUserDataSource {
    fun observeGroupSortType(): Flow<GroupSortType>

    fun observeLastSelectedGroupId(): Flow<String?>

    suspend fun selectGroup(groupId: String)

    suspend fun setGroupSortType(sortType: GroupSortType)

    suspend fun setLastSelectedGroupId(groupId: String)

    suspend fun clearLastSelectedGroup()

    suspend fun setCurrentUser(user: UserAddress)

    suspend fun updateGroupOrder(groupOrder: List<String>)
}
