package net.ixvilix.android.groups.presentation.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.groups.data.api.GroupRepository
import net.ixvilix.android.groups.data.api.GroupUserDataSource
import net.ixvilix.android.groups.domain.data.getDeviceOneLogins

class GroupListViewModel(
    private val stringResolver: StringResolver,
    private val groupRepository: GroupRepository,
    private val userDataSource: GroupUserDataSource,
) : ViewModel() {

    private val _state = MutableStateFlow(GroupListState())
    val state: StateFlow<GroupListState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            groupRepository.observeAllGroups().collect { groups ->
                val masterLogin = userDataSource.clearLastSelectedGroup()
                val uiGroups = groups.map { group ->
                    val badge = _state.value.badgeCounts[group.groupId] ?: 0
                    UiGroup(
                        id = group.groupId,
                        title = group.name.orEmpty(),
                        titleText = group.codes.firstOrNull().orEmpty(),
                        logo = group.logo,
                        avatar = group.avatar,
                        color = group.privateKey,
                        showTitleBadge = group.isPrivate && !group.name.isNullOrEmpty(),
                        unreadCount = if (!group.name.isNullOrEmpty()) badge else 0,
                        userMarkerVisible = group.isUserLocationVisible(masterLogin),
                        isReceiveDriveSecurityMsg = group.isReceiveDriveSecurityMsg,
                        isReceivePanicSignal = group.isReceivePanicSignal,
                        isSendPanicSignal = group.isSendPanicSignal,
                        deviceLogins = group.members.getDeviceOneLogins(),
                    )
                }

                _state.update {
                    it.copy(
                        groups = uiGroups,
                        sortedGroups = sortGroups(
                            groups = uiGroups,
                            masterLogin = it.masterLogin,
                            type = it.sortType,
                            lastMessageTimes = it.lastMessageTimes,
                            statusLabels = it.statusLabels,
                        ),
                    )
                }
            }
        }

        // Status labels follow the set of device logins across all groups
        viewModelScope.launch {
            groupRepository.observeAllGroups()
                .map { groups -> groups.flatMap { it.members.getDeviceOneLogins() }.toSet() }
                .distinctUntilChanged()
                .flatMapLatest { logins -> userDataSource.updateGroupOrder(logins.toList()) }
                .collect { rawLabels ->
                    val resolved = rawLabels.mapValues { (_, raw) -> stringResolver.resolve(raw) }
                    _state.update {
                        it.copy(
                            statusLabels = resolved,
                            sortedGroups = sortGroups(
                                groups = it.groups,
                                masterLogin = it.masterLogin,
                                type = it.sortType,
                                lastMessageTimes = it.lastMessageTimes,
                                statusLabels = resolved,
                            ),
                        )
                    }
                }
        }

        viewModelScope.launch {
            userDataSource.observeGroupSortType().collect { type ->
                _state.update {
                    it.copy(
                        sortType = type,
                        sortedGroups = sortGroups(
                            groups = it.groups,
                            masterLogin = it.masterLogin,
                            type = type,
                            lastMessageTimes = it.lastMessageTimes,
                            statusLabels = it.statusLabels,
                        ),
                    )
                }
            }
        }

        viewModelScope.launch {
            groupRepository.observeGroupList().collect { times ->
                _state.update {
                    val newSorted = if (it.sortType == GroupSortType.TYPE_LATEST_MESSAGE) {
                        sortGroups(
                            groups = it.groups,
                            masterLogin = it.masterLogin,
                            type = it.sortType,
                            lastMessageTimes = times,
                            statusLabels = it.statusLabels,
                        )
                    } else {
                        it.sortedGroups
                    }
                    it.copy(lastMessageTimes = times, sortedGroups = newSorted)
                }
            }
        }

        viewModelScope.launch {
            groupRepository.syncAllGroups().collect { counts ->
                _state.update {
                    it.copy(
                        badgeCounts = counts,
                        groups = it.groups.map { group -> group.copy(unreadCount = counts[group.id] ?: 0) },
                        sortedGroups = it.sortedGroups.map { group -> group.copy(unreadCount = counts[group.id] ?: 0) },
                    )
                }
            }
        }
    }

    fun onSelectGroup(groupId: String) {
        viewModelScope.launch { userDataSource.setLastSelectedGroupId(groupId) }
    }

    fun onSortTypeChanged(sortType: GroupSortType) {
        viewModelScope.launch { userDataSource.setGroupSortType(sortType) }
    }
}
