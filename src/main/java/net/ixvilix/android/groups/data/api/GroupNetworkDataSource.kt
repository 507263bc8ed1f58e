/*
 * Contract for remote group operations: creating, saving and fetching groups, managing members and
 * settings, and subscribing to or unsubscribing from group updates.
 */
package net.ixvilix.android.groups.data.api

import net.ixvilix.android.groups.data.dto.WsSubscribeMessage
import net.ixvilix.android.groups.domain.UserAddress
import net.ixvilix.android.groups.domain.data.Group

interface GroupNetworkDataSource {
    suspend fun createRemoteGroup(name: String?, logo: String?)
    /**
     * Like subscribeToGroup and unsubscribeFromGroup, this is not a suspend function, so it
     * returns without suspending the caller.
     */
    fun updateRemoteGroup(group: Group)
    suspend fun saveRemoteGroup(group: Group)
    suspend fun addGroupMember(address: UserAddress, group: Group)
    suspend fun removeGroupMember(address: UserAddress, group: Group)
    suspend fun fetchGroup(groupId: String)

    suspend fun updateGroupSettings(groupId: String, public: Boolean)

    fun subscribeToGroup(frame: WsSubscribeMessage)

    fun unsubscribeFromGroup(groupId: String)

    suspend fun addMember(groupId: String, code: String)
}
