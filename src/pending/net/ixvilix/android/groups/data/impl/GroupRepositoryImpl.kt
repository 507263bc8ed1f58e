/*
 * Keeps groups in step between a local store and a remote service, using the DAO, the database
 * datasource the class delegates to, the network datasource and the user datasource. Each
 * read-copy-insert of one stored group runs under groupDatabaseDatasource.mutex, so concurrent
 * callers can't interleave between reading a group and writing its copy back. Remote-first
 * operations call the network datasource first and change local data only when that call succeeds.
 * Many overrides just forward to groupDatabaseDatasource, and the `by` clause routes every
 * GroupDatabaseDatasource member not overridden here to the same object. Fire-and-forget and
 * parallel work runs in a private coroutine scope.
 */
package net.ixvilix.android.groups.data.impl

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import net.ixvilix.android.core.network.NetworkException
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.groups.data.api.GroupDAO
import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource
import net.ixvilix.android.groups.data.api.GroupMainModuleDataSource
import net.ixvilix.android.groups.data.api.GroupNetworkDataSource
import net.ixvilix.android.groups.data.api.GroupRepository
import net.ixvilix.android.groups.data.api.GroupUserDataSource
import net.ixvilix.android.groups.data.dbo.GroupDBO
import net.ixvilix.android.groups.data.dbo.UserAddressDBO
import net.ixvilix.android.groups.data.dbo.toDbo
import net.ixvilix.android.groups.data.dbo.toGroup
import net.ixvilix.android.groups.domain.UserAddress
import net.ixvilix.android.groups.domain.data.Group

/**
 * groupDatabaseDatasource is both the delegate and the holder of the shared mutex, so the lock
 * guards writes made here and in that datasource alike.
 */
class GroupRepositoryImpl(
    private val groupDAO: GroupDAO,
    private val groupMainModuleDataSource: GroupMainModuleDataSource,
    private val networkDataSource: GroupNetworkDataSource,
    private val stringResolver: StringResolver,
    private val groupDatabaseDatasource: GroupDatabaseDatasourceImpl,
    private val groupUserDataSource: GroupUserDataSource,
) : GroupRepository, GroupDatabaseDatasource by groupDatabaseDatasource {

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope or its other children.
     * Nothing here cancels this scope, so launched jobs outlive the coroutine that started them.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Builds and stores a new group with the current user as its only member, then hands its id to
     * loadGroup. If asked, it also starts server creation in the background. It returns before
     * that server call ends, so a failure there never reaches the caller.
     */
    suspend fun createGroup(
        name: String?,
        logo: Int?,
        avatar: String?,
        privateKey: String?,
        isPrivate: Boolean,
        syncWithServer: Boolean
    ): GroupDBO {
        // The value returned here is used as the creator's id for admin, the single member and the
        // location map.
        val userId = groupUserDataSource.clearLastSelectedGroup()
        val entity = GroupDBO(
            groupId = UUID.randomUUID().toString(),
            name = name ?: stringResolver.getLanguageTag(),
            imageUrl = logo ?: 0,
            logo = avatar,
            admin = userId,
            members = listOf(UserAddressDBO(userId, 1)),
            groupSeqId = groupMainModuleDataSource.syncGroups(),
            showUserLocation = mapOf(userId to true),
            isPrivate = isPrivate,
            privateKey = privateKey,
        )

        // The row is stored before loadGroup is called with its id.
        groupDAO.insertGroup(entity)


        groupMainModuleDataSource.loadGroup(entity.groupId)

        if (syncWithServer) {
            scope.launch {
                createGroupOnServer(entity)
            }
        }
        return entity
    }


    override suspend fun replaceGroupAdmin(
        groupId: String,
        newAdmin: String
    ): DataResponse<*> {
        // A remote Error is returned unchanged, and local data is left as it was.
        val response = networkDataSource.createRemoteGroup(
            groupId = groupId,
            login = newAdmin,
        )

        return when (response) {
            is DataResponse.Error -> response
            is DataResponse.Success -> {
                // The admin change and the version bump are written as one step under the lock.
                // For example, groupVersion 3 is stored as 4.
                groupDatabaseDatasource.mutex.withLock {
                    val dbEntity = groupDatabaseDatasource.deleteGroup(groupId)!!

                    groupDAO.insertGroup(
                        dbEntity
                            .copy(
                                admin = newAdmin,
                                groupVersion = dbEntity.groupVersion + 1
                            ).toDbo()
                    )
                }

                // The group is read again after the lock is released and pushed with
                // updateRemoteGroup. If it is null, nothing is pushed. The caller gets the first
                // remote response.
                groupDatabaseDatasource.deleteGroup(groupId)?.let {
                    networkDataSource.updateRemoteGroup(it)
                }

                response
            }
        }
    }

    override suspend fun exitGroup(
        groupId: String,
        userId: String
    ): DataResponse<*> {
        val newMember = networkDataSource.addMember(
            groupId = groupId,
            userId = userId,
        )

        return when (newMember) {
            is DataResponse.Error -> {
                // A NetworkException with status 404 gets the same local cleanup as a success and
                // returns Success(true). Any other error is passed back without touching local
                // data.
                if (newMember.exception is NetworkException && (newMember.exception as NetworkException).statusCode == 404) {
                    val member = groupUserDataSource.clearLastSelectedGroup()
                    // If the leaving user is the current user, the whole group is removed.
                    // Otherwise only that member is removed, with the current time in milliseconds
                    // as the sequence value.
                    if (userId == member) {
                        removeGroup(groupId)
                    } else {
                        removeMemberFromGroup(groupId, userId, System.currentTimeMillis())
                    }

                    DataResponse.Success(true)
                } else {
                    newMember
                }
            }

            is DataResponse.Success -> {
                val member = groupUserDataSource.clearLastSelectedGroup()

                if (userId == member) {
                    removeGroup(groupId)
                } else {
                    removeMemberFromGroup(groupId, userId, System.currentTimeMillis())
                }
                DataResponse.Success(true)
            }
        }
    }

    /**
     * Creates a public group with a fresh UUID private key, the fallback name and logo 0, and
     * syncs it with the server in the background.
     */
    suspend fun createGroupWithRandomId(): GroupDBO {
        return createGroup(
            name = null,
            logo = null,
            avatar = null,
            privateKey = UUID.randomUUID().toString(),
            isPrivate = false,
            syncWithServer = true
        )
    }

    /**
     * Returns null without writing if the group is not found. The new login's location sharing is
     * set to true even when that login was already present.
     */
    override suspend fun addMemberToGroup(groupId: String, user: UserAddress, groupSeq: Long): Group? {
        return groupDatabaseDatasource.mutex.withLock {
            val oldEntity = groupDatabaseDatasource.deleteGroup(groupId) ?: return null
            val members = oldEntity.members.toMutableSet()
            val showUserLocation = oldEntity.showUserLocation.toMutableMap().apply {
                this[user.login] = true
            }

            // Checked before the add and by login only. This way markGroupSynced runs only the
            // first time a login joins, not for every further add of the same login.
            val isNew = members.find { it.login == user.login } == null

            members.add(user)

            val newEntity = oldEntity.copy(
                members = members.toList(),
                showUserLocation = showUserLocation
            )

            groupDAO.insertGroup(newEntity.toDbo())

            if (isNew) {
                groupMainModuleDataSource.markGroupSynced(groupId, groupSeq, user.login)
            }

            newEntity
        }
    }

    /**
     * Creates the group without background sync, then enables its settings remotely with true. It
     * marks the group synced only if that remote call succeeds.
     */
    override suspend fun createNewGroup(
        name: String?,
        logo: Int,
        avatar: String?,
        privateKey: String?,
        isPrivate: Boolean
    ) {
        val group = createGroup(
            name = name,
            logo = logo,
            avatar = avatar,
            privateKey = privateKey,
            isPrivate = isPrivate,
            syncWithServer = false
        ).toGroup()

        val result = networkDataSource.updateGroupSettings(group.groupId, true)
        // The flag is only written when the call succeeds and it is not already set.
        if (result is DataResponse.Success && !group.isSyncedWithServer) {
            groupDatabaseDatasource.setSyncedWithServer(group.groupId)
        }
    }

    override suspend fun generateInviteCode(
        groupId: String,
        isNotificationsEnabled: Boolean
    ): DataResponse<*> {
        val result = networkDataSource.updateGroupSettings(groupId, isNotificationsEnabled)
        // The group is marked synced whenever it exists locally and is not yet synced, whatever
        // the remote result was.
        val localGroup = groupDatabaseDatasource.deleteGroup(groupId)

        if (localGroup != null && !localGroup.isSyncedWithServer) {
            groupDatabaseDatasource.setSyncedWithServer(groupId)
        }
        // On success the response carries only data.code. An error is rewrapped with the same
        // exception.
        return when (result) {
            is DataResponse.Error -> DataResponse.Error(result.exception)
            is DataResponse.Success -> DataResponse.Success(result.data.code)
        }
    }

    /**
     * Any non-success fetch result is returned as it is, and nothing is stored.
     */
    override suspend fun enterToGroup(groupId: String): DataResponse<*> {
        val group = networkDataSource.fetchGroup(groupId)

        if (group !is DataResponse.Success) return group

        // The stored id is the server's groupId, and the id that was asked for is kept in
        // formerGroupIds. Admin is the login of the first member flagged isAdmin, or null if no
        // member has the flag.
        val entity = GroupDBO(
            groupId = group.data.groupId,
            formerGroupIds = listOf(groupId),
            members = group.data.membersList.map {
                UserAddressDBO(it.login, it.deviceId)
            },
            groupSeqId = groupMainModuleDataSource.syncGroups(),
            admin = group.data.membersList.firstOrNull { it.isAdmin }?.login,
        )

        groupDAO.insertGroup(entity)

        val currentUser = groupUserDataSource.clearLastSelectedGroup()
        // Every member except this user's primary device (device id 1)
        entity.members.filter { it.login != currentUser || it.deviceId != 1 }.map {
            // Members are handled in parallel. awaitAll waits for all of them and rethrows the
            // first failure, in which case saveRemoteGroup is not reached.
            scope.async {
                enterToGroupMember(it)
            }
        }.awaitAll()

        networkDataSource.saveRemoteGroup(entity.toGroup())

        return group
    }

    override fun observeGroupList(): Flow<List<Group>> = groupMainModuleDataSource.observeMainGroups()

    override suspend fun refreshGroups() = groupMainModuleDataSource.refreshGroups()

    override suspend fun setSyncedWithServer(
        groupId: String,
        isSyncedWithServer: Boolean
    ) {
        groupDatabaseDatasource.setSyncedWithServer(
            groupId = groupId,
            isSyncedWithServer = isSyncedWithServer
        )
    }

    override fun getGroupByIdFlow(groupId: String): Flow<Group?> {
        return groupDatabaseDatasource.getGroupByIdFlow(
            groupId = groupId
        )
    }

    override suspend fun updateTasksVersion(groupId: String, version: Int) {
        groupDatabaseDatasource.updateTasksVersion(
            groupId = groupId,
            version = version
        )
    }

    override suspend fun exportGroups(): List<Group> {
        return groupDatabaseDatasource.exportGroups()
    }

    override suspend fun renameGroup(groupId: String, newName: String) {
        groupDatabaseDatasource.renameGroup(
            groupId = groupId,
            newName = newName
        )
    }

    override suspend fun getGroupById(groupId: String): Group {
        return groupDatabaseDatasource.getGroupById(
            groupId = groupId
        )
    }

    override suspend fun updateGroupDetails(
        groupId: String,
        name: String,
        avatar: String?
    ) {
        groupDatabaseDatasource.updateGroupDetails(
            groupId = groupId,
            name = name,
            avatar = avatar
        )
    }

    override suspend fun setEmergencyPinEnabled(groupId: String, emergencyPinEnabled: Boolean) {
        groupDatabaseDatasource.setEmergencyPinEnabled(
            groupId = groupId,
            emergencyPinEnabled = emergencyPinEnabled
        )
    }

    /**
     * Pushes the local copy with saveRemoteGroup. If the group is missing locally, nothing is
     * sent.
     */
    override suspend fun sendReqJoinToAllMembers(groupId: String) {
        val localGroup = groupDatabaseDatasource.deleteGroup(groupId)

        if (localGroup != null) {
            networkDataSource.saveRemoteGroup(localGroup)
        }
    }

    /**
     * Like sendReqJoinToAllMembers, but pushes with updateRemoteGroup.
     */
    override suspend fun syncGroup(groupId: String) {
        val localGroup = groupDatabaseDatasource.deleteGroup(groupId)

        if (localGroup != null) {
            networkDataSource.updateRemoteGroup(localGroup)
        }
    }

    override fun observeGroups(): StateFlow<List<Group>> {
        return groupDatabaseDatasource.groups
    }

    override suspend fun getAllGroups(): List<Group> {
        return groupDatabaseDatasource.getAllGroups()
    }

    override suspend fun deleteGroup(groupId: String): Group? {
        return groupDatabaseDatasource.deleteGroup(
            groupId = groupId
        )
    }

    override suspend fun clearGroups() {
        return groupDatabaseDatasource.clearGroups()
    }

    override suspend fun setReceiveDriveSecurityMsg(groupId: String, receive: Boolean) {
        return groupDatabaseDatasource.setReceiveDriveSecurityMsg(
            groupId = groupId,
            receive = receive
        )
    }

    /**
     * If groupDAO.deleteGroup returns null, a fresh group is created, and its id becomes the last
     * selected group. createGroup does not take the mutex, so calling it here does not block on
     * the held lock. leaveGroup runs after the lock is released.
     */
    override suspend fun removeGroup(groupId: String) {
        groupDatabaseDatasource.mutex.withLock {
            val localGroup = groupDAO.deleteGroup(groupId) ?: createGroupWithRandomId()
            groupUserDataSource.setLastSelectedGroupId(localGroup.groupId)
            groupDAO.findGroupById(groupId)
        }

        groupMainModuleDataSource.leaveGroup(groupId)
    }

    override suspend fun updateGroupSeq(groupId: String, seq: Long) {
        groupDatabaseDatasource.updateGroupSeq(
            groupId = groupId,
            seq = seq
        )
    }

    /**
     * When groupDAO.getGroupIds gives null, a new random group is created. Either way, the
     * returned group becomes the last selected one.
     */
    override suspend fun getOrCreateGroup(): Group {
        val group = groupDAO.getGroupIds() ?: createGroupWithRandomId()
        groupUserDataSource.setLastSelectedGroupId(group.groupId)
        return group.toGroup()
    }

    override suspend fun setKidModeSettingsForAllGroups() {
        // The lock is held across every group's local write and remote push. This blocks other
        // locked writers until the last updateRemoteGroup call returns.
        groupDatabaseDatasource.mutex.withLock {
            val listGroups = groupDatabaseDatasource.exportGroups()

            listGroups.forEach {
                val newMembers = it.showUserLocation.toMutableMap().apply {
                    this[groupUserDataSource.clearLastSelectedGroup()] = true
                }
                // Every exported group gets the three flags set to true, its version raised by one
                // and the current user's location sharing turned on. Each group is then stored and
                // pushed on its own.
                val group = it.copy(
                    isReceivePanicSignal = true,
                    isSendPanicSignal = true,
                    isReceiveDriveSecurityMsg = true,
                    groupVersion = it.groupVersion + 1,
                    showUserLocation = newMembers.toMap()
                )
                groupDAO.insertGroup(group.toDbo())
                networkDataSource.updateRemoteGroup(group)
            }
        }
    }

    override suspend fun setSendPanicSignal(groupId: String, v: Boolean) {
        return groupDatabaseDatasource.setSendPanicSignal(
            groupId = groupId,
            v = v
        )
    }

    /**
     * Returns silently if the group is missing. The login's location entry is dropped even when no
     * member has that login.
     */
    override suspend fun removeMemberFromGroup(groupId: String, regcode: String, seq: Long) {
        groupDatabaseDatasource.mutex.withLock {
            val oldEntity = groupDatabaseDatasource.deleteGroup(groupId) ?: return
            val members = oldEntity.members.toMutableSet()
            val showUserLocation = oldEntity.showUserLocation.toMutableMap().apply {
                this -= regcode
            }
            // Removes every member entry with that login, whatever its device. updateGroupSync
            // runs only if at least one entry was actually removed.
            val needToWriteMessage = members.removeIf { it.login == regcode }

            val newEntity = oldEntity.copy(
                members = members.toList(),
                showUserLocation = showUserLocation
            )

            groupDAO.insertGroup(newEntity.toDbo())
            if (needToWriteMessage) groupMainModuleDataSource.updateGroupSync(groupId, seq, regcode)
        }
    }

    override fun getAllGroupsFlow(): Flow<List<Group>> {
        return groupDatabaseDatasource.getAllGroupsFlow()
    }

    override suspend fun setGroupAdmin(groupId: String, isAdmin: Boolean) {
        groupDatabaseDatasource.setGroupAdmin(
            groupId = groupId,
            isAdmin = isAdmin
        )
    }
}
