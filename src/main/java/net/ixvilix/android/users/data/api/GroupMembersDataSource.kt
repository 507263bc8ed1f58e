/*
 * Declares suspending calls to fetch members and to add, update or delete one member by group and
 * member id, plus a Flow for one group with an unspecified element type.
 */
package net.ixvilix.android.users.data.api

import kotlinx.coroutines.flow.Flow

interface GroupMembersDataSource {
    suspend fun fetchGroupMembers()
    suspend fun addMember(groupId: String, memberId: String)
    suspend fun updateMemberRole(groupId: String, memberId: String)
    suspend fun deleteMember(groupId: String, memberId: String)
    fun loadGroupFlow(groupId: String): Flow<*>
}
