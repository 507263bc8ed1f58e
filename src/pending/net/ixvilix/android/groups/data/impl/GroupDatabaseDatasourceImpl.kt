/*
 * Reads and writes groups through the DAO, turning stored records into Group objects with toGroup
 * and back with toDbo. Almost every update loads a group by id, copies it with changed fields and
 * writes the copy with insertGroup. An unknown id writes nothing. Some updates raise groupVersion
 * by one and others leave it alone. saveGroupFromWs merges a server update only when its version
 * is not behind the stored one. groupsFlow gives a shared, lazily started view of all groups that
 * restarts whenever the last selected group id emits.
 */
package net.ixvilix.android.groups.data.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.ixvilix.android.groups.data.api.GroupDAO
import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource
import net.ixvilix.android.groups.data.api.GroupUserDataSource
import net.ixvilix.android.groups.data.dbo.toDbo
import net.ixvilix.android.groups.data.dbo.toGroup
import net.ixvilix.android.groups.data.dto.WsSyncGroup
import net.ixvilix.android.groups.domain.data.Group
import java.util.Date

/**
 * Implements GroupDatabaseDatasource over a GroupDAO; groupUserDataSource is used only to build
 * groupsFlow.
 */
class GroupDatabaseDatasourceImpl(
    private val groupDAO: GroupDAO,
    groupUserDataSource: GroupUserDataSource
) : GroupDatabaseDatasource {

    /**
     * Only the methods wrapped in withLock are serialized against each other. Most plain update
     * methods do their read and then insert without holding it.
     */
    private val mutex = Mutex()

    /**
     * The selected id's value is unused. Each emission makes flatMapLatest cancel the current
     * observeAllGroups collection and start a new one. stateIn with Lazily starts on the first
     * subscriber and keeps running afterwards. The null initial value marks "not loaded yet",
     * which differs from an empty list of groups.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val groupsFlow: StateFlow<List<Group>?> = groupUserDataSource
        .observeLastSelectedGroupId()
        .flatMapLatest { getAllGroupsFlow() }
        .stateIn(CoroutineScope(SupervisorJob()), SharingStarted.Lazily, null)

    /**
     * One-shot snapshot, unlike getAllGroupsFlow, which emits again whenever the DAO's observed
     * data changes.
     */
    override suspend fun getAllGroups(): List<Group> = groupDAO
        .getAllGroups()
        .map { it.toGroup() }

    override fun getAllGroupsFlow(): Flow<List<Group>> = groupDAO
        .observeAllGroups()
        .map { groups -> groups.map { it.toGroup() } }

    override fun getGroupByIdFlow(groupId: String): Flow<Group?> = groupDAO
        .observeGroupById(groupId)
        .map { it?.toGroup() }

    override suspend fun getGroupById(groupId: String): Group? = groupDAO
        .getGroupById(groupId)
        ?.toGroup()

    /**
     * Raises groupVersion, so a stored version of 3 becomes 4. A later saveGroupFromWs carrying
     * version 3 would then be ignored.
     */
    override suspend fun updateName(groupId: String, name: String) {
        getGroupById(groupId)
            ?.let { group: Group ->
                groupDAO.insertGroup(
                    group
                        .copy(name = name, groupVersion = group.groupVersion + 1)
                        .toDbo()
                )
            }
    }

    /**
     * Only the userId entry is set or overwritten, and other users' entries stay. groupVersion is
     * not raised. The lock keeps this read-modify-write from interleaving with saveGroupFromWs,
     * which rewrites the same map.
     */
    override suspend fun updateShowMasterLocation(groupId: String, userId: String, showLocation: Boolean) {
        mutex.withLock {
            getGroupById(groupId)
                ?.let { group: Group ->
                    val showUserLocations = group.showUserLocation.toMutableMap()
                    showUserLocations[userId] = showLocation

                    groupDAO.insertGroup(
                        group
                            .copy(showUserLocation = showUserLocations.toMap())
                            .toDbo()
                    )
                }
        }
    }

    /**
     * Sets avatar to null along with the new logo and raises groupVersion.
     */
    override suspend fun setGroupIcon(groupId: String, logo: Int) {
        getGroupById(groupId)
            ?.let { group: Group ->
                groupDAO.insertGroup(
                    group
                        .copy(logo = logo, avatar = null, groupVersion = group.groupVersion + 1)
                        .toDbo()
                )
            }
    }

    /**
     * The avatar and privateKey are stored together in one write, with groupVersion raised.
     */
    override suspend fun setGroupAvatar(groupId: String, avatar: String, privateKey: String) {
        getGroupById(groupId)
            ?.let { group: Group ->
                groupDAO.insertGroup(
                    group
                        .copy(avatar = avatar, groupVersion = group.groupVersion + 1, privateKey = privateKey)
                        .toDbo()
                )
            }
    }

    /**
     * Raises groupVersion along with the isPrivate change.
     */
    override suspend fun updatePrivate(groupId: String, isPrivate: Boolean) {
        getGroupById(groupId)
            ?.let { group: Group ->
                groupDAO.insertGroup(
                    group
                        .copy(groupVersion = group.groupVersion + 1, isPrivate = isPrivate)
                        .toDbo()
                )
            }
    }

    /**
     * Not part of the interface. It sets only isSyncedWithServer and leaves groupVersion
     * unchanged.
     */
    suspend fun setSyncedWithServer(groupId: String) {
        getGroupById(groupId)
            ?.let { group: Group ->
                groupDAO.insertGroup(
                    group
                        .copy(isSyncedWithServer = true)
                        .toDbo()
                )
            }
    }

    /**
     * The null-safe chain stops at a missing group, so no insert happens. groupVersion is not
     * changed.
     */
    override suspend fun updateReceivePanicSignal(groupId: String, receivePanicSignal: Boolean) {
        getGroupById(groupId)
            ?.copy(isReceivePanicSignal = receivePanicSignal)
            ?.toDbo()
            ?.let { groupDAO.insertGroup(it) }
    }

    override suspend fun updateSendPanicSignal(groupId: String, sendPanicSignal: Boolean) {
        getGroupById(groupId)
            ?.copy(isSendPanicSignal = sendPanicSignal)
            ?.toDbo()
            ?.let { groupDAO.insertGroup(it) }
    }

    /**
     * A local preference flag, written without a version change.
     */
    override suspend fun updateReceiveDriveSecurityMsg(groupId: String, receiveDriveSecurityMsg: Boolean) {
        getGroupById(groupId)
            ?.let { group: Group ->
                groupDAO.insertGroup(
                    group
                        .copy(isReceiveDriveSecurityMsg = receiveDriveSecurityMsg)
                        .toDbo()
                )
            }
    }

    override suspend fun updateEmergencyPinEnabled(groupId: String, isEmergencyPinEnabled: Boolean) {
        getGroupById(groupId)
            ?.let { group: Group ->
                groupDAO.insertGroup(
                    group
                        .copy(isEmergencyPinEnabled = isEmergencyPinEnabled)
                        .toDbo()
                )
            }
    }

    /**
     * One DAO call covers all rows it targets, with no per-group read here. It holds the lock so
     * it cannot interleave with the locked read-modify-write methods.
     */
    override suspend fun forceEnableEmergencyPin() {
        mutex.withLock {
            groupDAO.forceEnableEmergencyPin()
        }
    }

    override suspend fun forceDisableSendPanicSignal() {
        mutex.withLock {
            groupDAO.forceDisableSendPanicSignal()
        }
    }

    /**
     * Writes seq directly through the DAO, with no read of the group first.
     */
    override suspend fun saveGroupSeq(groupId: String, seq: Long) {
        mutex.withLock {
            groupDAO.updateGroupSeq(groupId, seq)
        }
    }

    /**
     * Returns the group as it ends up stored, or the stored group unchanged when the update is
     * rejected.
     */
    override suspend fun saveGroupFromWs(
        remoteGroup: WsSyncGroup,
        updatedAt: Long
    ): Group {
        mutex.withLock {
            val groupId = remoteGroup.groupId
            var group = getGroupById(groupId)
            // With no stored row, the update is built on a blank group with version 0. The insert
            // below then creates the row.
            if (group == null) group = Group(
                groupId,
                null,
                0,
                null,
                null,
                emptyList(),
                ArrayList(),
                false,
                false,
                false,
                false,
                null,
                emptyList(),
                emptyList(),
                0,
                0,
                emptyMap(),
                null,
                false,
                null,
                false
            )

            // The WS update is applied only if it is not older than the stored group, or if it carries no version (-1)
            if (group.groupVersion > remoteGroup.groupVersion && remoteGroup.groupVersion != -1) {
                return group
            }

            // With stored version 5, a remote 4 was rejected above. A remote 5 or 6 is applied and
            // takes that version. A remote -1 is applied and keeps 5.
            val updatedGroup = with(remoteGroup) {
                val showUserLocations = group.showUserLocation.toMutableMap()
                // The author's own location choice is written under the author's key, and the
                // other users' entries are kept.
                showUserLocations[author] = isShowMyLocation

                // Only the listed fields come from the server. Panic, emergency-pin, tasks and
                // sync fields keep their stored values.
                group.copy(
                    name = name,
                    logo = logo,
                    avatar = avatar,
                    admin = admin,
                    updatedTime = Date(updatedAt),
                    groupVersion = if (groupVersion == -1) group.groupVersion else groupVersion,
                    showUserLocation = showUserLocations.toMap(),
                    isPrivate = isPrivate,
                    privateKey = privateKey
                )
            }

            groupDAO.insertGroup(updatedGroup.toDbo())

            return updatedGroup
        }
    }

    /**
     * Sets tasksVersion to the given value as is, with no comparison against the stored one.
     */
    override suspend fun saveGroupTasksVersion(groupId: String, tasksVersion: Int) {
        mutex.withLock {
            getGroupById(groupId)
                ?.let { group: Group ->
                    groupDAO.insertGroup(
                        group
                            .copy(tasksVersion = tasksVersion)
                            .toDbo()
                    )
                }
        }
    }

    /**
     * toMutableSet gives an insertion-ordered set. Existing tasks keep their order, a new taskId
     * goes last, and a taskId already present adds nothing.
     */
    override suspend fun addNotifiedTask(groupId: String, taskId: String) {
        mutex.withLock {
            getGroupById(groupId)
                ?.let { group: Group ->
                    val notifiedTasks = group.notifiedTasks.toMutableSet()
                    notifiedTasks.add(taskId)

                    groupDAO.insertGroup(
                        group
                            .copy(notifiedTasks = notifiedTasks.toList())
                            .toDbo()
                    )
                }
        }
    }

    /**
     * Both returns leave the function from inside the inline withLock, which still releases the
     * lock. A stored 7 becomes 8 and 8 is returned. A missing group returns 0 and writes nothing.
     * The lock gives concurrent callers distinct numbers.
     */
    override suspend fun incrementGroupTasksVersion(groupId: String): Int = mutex.withLock {
        getGroupById(groupId)?.let { group: Group ->
            val version = group.tasksVersion + 1
            groupDAO.insertGroup(
                group
                    .copy(tasksVersion = version)
                    .toDbo()
            )
            return version
        }
        return 0
    }
}
