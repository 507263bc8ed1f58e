/*
 * Exposes the app bar's view of the current group as a read-only StateFlow. Init starts collecting
 * the repository's current-group stream for the ViewModel's lifetime and maps each group into
 * GroupState. onSyncGroup raises the loading flag and removes the group locally, and the flag
 * stays set until an emitted group has a name. setSelectedGroup only stores an id through the user
 * data source.
 */
package net.ixvilix.android.groups.presentation.app_bar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ixvilix.android.groups.data.api.GroupRepository
import net.ixvilix.android.groups.data.api.GroupUserDataSource
import net.ixvilix.android.groups.domain.data.getDeviceOneLogins

class GroupStateViewModel(
    private val userDataSource: GroupUserDataSource,
    private val groupRepository: GroupRepository
) : ViewModel() {

    /**
     * Only this class writes it; outside code sees the read-only view.
     */
    private val mutableState = MutableStateFlow(GroupState())
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Null groups are skipped, so state keeps its last values, and copying previousState
            // lets isSyncLoading survive unnamed groups.
            groupRepository.observeCurrentGroup()
                .filterNotNull()
                .collect { group ->
                    mutableState.update { previousState ->
                        previousState.copy(
                            groupId = group.groupId,
                            name = group.name.orEmpty(),
                            membersCount = group.members.getDeviceOneLogins().size,
                            lastCode = group.codes.lastOrNull()?.login.orEmpty(),
                            icon = group.logo,
                            privateKey = group.privateKey,
                            avatar = group.avatar,
                            isPrivate = group.isPrivate,
                            isSynchronized = group.name.isNullOrEmpty().not(),
                            // A group with a name has finished syncing; otherwise keep the current loading flag
                            isSyncLoading = if (group.name.isNullOrEmpty()) previousState.isSyncLoading else false
                        )
                    }
                }
        }
    }

    /**
     * The flag is set at once, before launching, and groupId is read only when the coroutine runs.
     */
    fun onSyncGroup() {
        mutableState.update {
            it.copy(isSyncLoading = true)
        }
        viewModelScope.launch {
            groupRepository.removeGroupLocally(mutableState.value.groupId)
        }
    }

    fun setSelectedGroup(groupId: String) {
        viewModelScope.launch {
            userDataSource.setLastSelectedGroupId(groupId)
        }
    }
}
