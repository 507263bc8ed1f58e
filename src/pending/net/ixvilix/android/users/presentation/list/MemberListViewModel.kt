/*
 * Keeps the member list of the current user's last group as a state flow for the UI, and sends
 * one-off error events. In the first coroutine, the master record's lastGroupId drives a
 * subscription to that group. Each group update patches admin and hidden flags into the existing
 * rows. Its member list is then passed through saveUsers, and the returned users rebuild every
 * row. A second coroutine re-checks online status each second. The delete, make-admin and refresh
 * actions read the group id from the current state, so they do nothing until a group has arrived.
 */
package net.ixvilix.android.users.presentation.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.DateFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.users.data.api.GroupMembersDataSource
import net.ixvilix.android.users.data.api.UserRepository
import net.ixvilix.android.users.data.dto.UserPermission
import net.ixvilix.android.users.presentation.list.model.MemberListState
import net.ixvilix.android.users.presentation.list.model.UiMember


/**
 * Holds the group-member screen state; userRepository is public while the group source stays
 * private.
 */
class MemberListViewModel(
    val userRepository: UserRepository,
    private val groupMembersDataSource: GroupMembersDataSource
) : ViewModel() {

    /**
     * No replay is configured, so an error emitted while nothing collects events is lost rather
     * than delivered later.
     */
    private val mutableEvents: MutableSharedFlow<MemberListEvent> = MutableSharedFlow()
    val events: SharedFlow<MemberListEvent> = mutableEvents.asSharedFlow()

    private val mutableState: MutableStateFlow<MemberListState> =
        MutableStateFlow(MemberListState())
    val state: StateFlow<MemberListState> = mutableState.asStateFlow()

    /**
     * Both formatters use SHORT styles. The date-time one is chosen for updates older than 12
     * hours, the time-only one for newer ones.
     */
    private val dateTimeFormatter = DateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.SHORT
    )

    private val timeFormatter = DateFormat.getTimeInstance(
        DateFormat.SHORT
    )

    init {
        viewModelScope.launch {
            // distinctUntilChanged on the group id keeps repeated master emissions from restarting
            // the group subscription. flatMapLatest cancels the previous group's flow when the id
            // changes.
            userRepository
                .loadMasterFlow()
                .map { it?.lastGroupId }
                .filterNotNull()
                .distinctUntilChanged()
                .flatMapLatest { groupId ->
                    groupMembersDataSource.loadGroupFlow(groupId)
                }
                .distinctUntilChanged()
                .onEach { group ->
                    val lastLocation = userRepository.clearLastLocation()
                    // This pass only patches rows already in state and stores the group.
                    // isShowAddUser is true while the group has zero or one members. A login
                    // missing from showUserLocation gives null, which is not false, so only an
                    // explicit false hides a location.
                    mutableState.update { state ->
                        state.copy(
                            members = state.members.map { member ->
                                // "master" stands for the current user, whose real login is looked up
                                val loginToCompare =
                                    if (member.login == "master") lastLocation
                                    else member.login
                                member.copy(
                                    isAdmin = loginToCompare == group.admin,
                                    isLocationHidden = group.showUserLocation[loginToCompare] == false
                                )
                            },
                            group = group,
                            isShowAddUser = group.members.size <= 1,
                            isIamAdmin = lastLocation == group.admin
                        )
                    }
                }.map { it.members }
                .distinctUntilChanged()
                .flatMapLatest { users -> userRepository.saveUsers(users) }
                .collect { users ->
                    val lastLocation = userRepository.clearLastLocation()
                    // Rebuilds the rows from the users returned by saveUsers, using the group
                    // stored by the update above. Only one row is produced per returned user, so
                    // rows for users not returned are dropped.
                    mutableState.update { state ->
                        state.copy(
                            members = users.map { user ->
                                val skdm = user.skdm[state.group.groupId]
                                // For the master row, the value from clearLastLocation is the key
                                // looked up in showUserLocation.
                                val isLocationHidden = state.group.showUserLocation[
                                        if (user.login == "master") lastLocation else user.login
                                ] == false

                                // The master row compares that same value with the group admin,
                                // while other rows compare their own login.
                                val isAdmin =
                                    if (user.login == "master") lastLocation == state.group.admin
                                    else
                                        user.login == state.group.admin

                                // Master counts as synchronized. Another user needs a non-empty
                                // skdm entry for the current group id, so a null or empty entry
                                // leaves it unsynchronized.
                                val isSynchronized = user.login == "master" || skdm != null && skdm.isNotEmpty()
                                val lastUpdatedTs: Long
                                val lastUpdatedString: String
                                val login = user.login
                                // Master is always online. Another user needs its online flag plus
                                // an update less than 90,000 ms old. For example, updated 60 s ago
                                // means online, and 100 s ago means offline.
                                val isOnline = user.login == "master" ||
                                        user.isOnline &&
                                        System.currentTimeMillis() - user.lastUpdated.time < 90_000
                                // 12 * 3600 * 1000 is 43,200,000 ms. A 13-hour-old update
                                // therefore shows date and time, and a 2-hour-old one only the
                                // time. Both branches store the same timestamp.
                                if (System.currentTimeMillis() - user.lastUpdated.time > 12 * 3600 * 1000) {
                                    lastUpdatedString = dateTimeFormatter.format(user.lastUpdated)
                                    lastUpdatedTs = user.lastUpdated.time
                                } else {
                                    lastUpdatedString = timeFormatter.format(user.lastUpdated)
                                    lastUpdatedTs = user.lastUpdated.time
                                }
                                val isMicPermissionGranted =
                                    user.permissions.contains(UserPermission.mic)
                                // No location, or a coordinate of exactly 0.0 on either axis, marks
                                // the location as absent.
                                val isLocationExists =
                                    (user.lastLocation?.lat ?: 0.0) != 0.0 && (user.lastLocation?.lng ?: 0.0) != 0.0
                                // Matching by login copies the existing row, so fields not set
                                // here, such as isLoading from refreshMember, carry over. A user
                                // with no existing row gets a fresh UiMember with that class's
                                // defaults for the rest.
                                val member = state.members.find { it.login == login }
                                if (member != null)
                                    member.copy(
                                        isSynchronized = isSynchronized,
                                        isMaster = user.login == "master",
                                        isAdmin = isAdmin,
                                        login = user.login,
                                        avatarId = user.avatarUrl,
                                        privateKey = user.privateKey,
                                        name = userRepository.resolveName(user.name),
                                        isChild = user.isChild,
                                        battery = user.battery,
                                        isOnline = isOnline,
                                        lastUpdatedString = lastUpdatedString,
                                        lastUpdatedTs = lastUpdatedTs,
                                        isLocationExists = isLocationExists,
                                        isMicPermissionGranted = isMicPermissionGranted,
                                        isLocationHidden = isLocationHidden
                                    )
                                else
                                    UiMember(
                                        isSynchronized = isSynchronized,
                                        isMaster = user.login == "master",
                                        isAdmin = isAdmin,
                                        login = user.login,
                                        avatarId = user.avatarUrl,
                                        privateKey = user.privateKey,
                                        name = userRepository.resolveName(user.name),
                                        isChild = user.isChild,
                                        battery = user.battery,
                                        isOnline = isOnline,
                                        lastUpdatedString = lastUpdatedString,
                                        lastUpdatedTs = lastUpdatedTs,
                                        isLocationExists = isLocationExists,
                                        isMicPermissionGranted = isMicPermissionGranted,
                                        isLocationHidden = isLocationHidden
                                    )

                            },
                            isIamChild = users.find { it.login == "master" }?.isChild ?: false
                        )

                    }
                }
        }
        // Re-evaluates the online status of every member once a second
        viewModelScope.launch {
            // Waits a second before the first pass. The loop ends only when viewModelScope is
            // cancelled.
            delay(1_000)
            while (true) {
                // The check can only turn a row offline: a row already offline stays so until the
                // pipeline rebuilds it. Its age comes from lastUpdatedTs, so a row online at 89 s
                // drops offline once it passes 90 s.
                mutableState.update { state ->
                    state.copy(members = state.members.map { member ->
                        member.copy(
                            isOnline = member.login == "master" ||
                                    (member.isOnline && System.currentTimeMillis() - member.lastUpdatedTs < 90_000)
                        )
                    })
                }
                delay(1_000)
            }
        }
    }

    /**
     * Asks the data source to remove the login from the current group.
     */
    fun deleteMember(login: String) {
        val groupId = mutableState.value.group.groupId
        // Returns without a request when the state holds an empty group id or the login is master.
        if (groupId.isEmpty() || login == "master") return
        viewModelScope.launch {
            // Success emits nothing. An error emits ErrorEvent with the exception message, or
            // "Error" when the message is null.
            when (val response = groupMembersDataSource.deleteMember(groupId, login)) {
                is DataResponse.Error -> mutableEvents.emit(
                    MemberListEvent.ErrorEvent(
                        response.exception.message ?: "Error"
                    )
                )

                is DataResponse.Success -> {}
            }
        }
    }

    /**
     * Sends a role update for the login in the current group, with the same guard and error
     * handling as deleteMember.
     */
    fun makeAdmin(login: String) {
        val groupId = mutableState.value.group.groupId
        if (groupId.isEmpty() || login == "master") return
        viewModelScope.launch {
            when (val response = groupMembersDataSource.updateMemberRole(groupId, login)) {
                is DataResponse.Error -> mutableEvents.emit(
                    MemberListEvent.ErrorEvent(
                        response.exception.message ?: "Error"
                    )
                )

                is DataResponse.Success -> {}
            }
        }
    }

    /**
     * Marks the row as loading, calls addMember for the login, then clears the mark.
     */
    fun refreshMember(login: String) {
        val groupId = mutableState.value.group.groupId
        // Same guard as the other actions, so master and a state without a group id never show a
        // loading row.
        if (groupId.isEmpty() || login == "master") return
        mutableState.update {
            it.copy(
                members = it.members.map { member ->
                    if (member.login == login) {
                        // The flag survives later list rebuilds because existing rows are copied,
                        // until the request below ends and clears it.
                        member.copy(isLoading = true)
                    } else member
                }
            )
        }
        viewModelScope.launch {
            // The response is not inspected, so a failed call shows no event.
            groupMembersDataSource.addMember(
                groupId,
                login
            )
            // Clears the flag by login in whatever list is current when the call returns, not in
            // the list that was marked.
            mutableState.update {
                it.copy(members = it.members.map { member ->
                    if (member.login == login) member.copy(isLoading = false) else member
                })
            }
        }

    }

}
