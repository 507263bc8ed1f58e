/*
 * Keeps the screen state for one group's name, icon and avatar in a state flow, and turns user
 * actions into repository writes. The init collector merges each non-null group from the
 * repository into the state. It keeps an in-progress name draft and, for the same group, the
 * avatar already held. Each action updates the state, then launches a coroutine that writes
 * through the repository and calls exitGroup with the group id read from the state. Avatar saves
 * run in one tracked job and report failures as toast events.
 */
package net.ixvilix.android.groups.presentation.first_group

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ixvilix.android.core.helpers.FileHelper
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.file.common.FileResponse
import net.ixvilix.android.file.repo.CoilFileRepository
import net.ixvilix.android.groups.R
import net.ixvilix.android.groups.data.api.GroupRepository

class FirstGroupViewModel (
    private val groupRepository: GroupRepository,
    private val stringResolver: StringResolver,
    private val fileRepository: CoilFileRepository,
    private val groupFileHelper: FileHelper
): ViewModel() {

    /**
     * There is no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<FirstGroupEvent>()
    val events = mutableEvents.asSharedFlow()

    private val mutableState = MutableStateFlow(FirstGroupState())
    val state = mutableState.asStateFlow()

    /**
     * Holds the latest avatar save so that a new pick cancels one still running.
     */
    private var avatarJob: Job? = null

    init {
        viewModelScope.launch {
            groupRepository.observeGroups()
                .filterNotNull()
                .collect { group ->
                    mutableState.update { currentState ->
                        val nameEdit = if (currentState.nameEditMode) currentState.nameEdit else group.name ?: ""
                        val customAvatarSelected = !group.avatar.isNullOrEmpty()
                        // An empty stored avatar keeps the current one only while the group id is
                        // unchanged; a different group id takes the stored value even when it is
                        // null or empty.
                        val avatar = if (!group.avatar.isNullOrEmpty() || group.groupId != currentState.groupId) group.avatar else currentState.avatar
                        currentState.copy(
                            groupId = group.groupId,
                            name = group.name ?: "",
                            nameEdit = nameEdit,
                            icon = group.logo,
                            customAvatarSelected = customAvatarSelected,
                            avatar = avatar,
                            privateKey = group.privateKey
                        )
                    }
                }
        }
    }

    fun onIconSelected(iconIndex: Int) {
        mutableState.update { currentState ->
            currentState.copy(
                icon = iconIndex,
                customAvatarSelected = false
            )
        }
        // groupId is only set by the collector, so this is the id of the last group received.
        val groupId = state.value.groupId
        viewModelScope.launch {
            groupRepository.updateLogo(groupId, iconIndex)
            groupRepository.exitGroup(groupId)
        }
    }

    fun onAvatarSelected(uri: Uri?) {
        val groupId = state.value.groupId

        // A null uri re-selects the avatar already held in state, if any, and stores it again with
        // the current private key.
        if (uri == null) {
            if (!state.value.avatar.isNullOrEmpty()) {
                mutableState.update { currentState ->
                    currentState.copy(
                        customAvatarSelected = true
                    )
                }
                viewModelScope.launch {
                    val avatar = state.value.avatar!!
                    val privateKey = state.value.privateKey
                    groupRepository.updateGroupDetails(groupId, avatar, privateKey)
                    groupRepository.exitGroup(groupId)
                }
            }
            return
        }

        try {
            // A null bitmap from the helper leaves the state untouched and starts no job.
            groupFileHelper.loadBitmap(uri)?.let { bitmap ->
                mutableState.update {
                    // Clearing avatar here means a failed save leaves it null, and the collector
                    // keeps that null while the group has no stored avatar.
                    it.copy(
                        isAvatarLoading = true,
                        avatar = null
                    )
                }
                avatarJob?.cancel()
                avatarJob = viewModelScope.launch {
                    // A group without a private key gets a fresh random UUID, which reaches the
                    // state and the repository only on success.
                    var privateKey = state.value.privateKey
                    if (privateKey.isNullOrEmpty()) {
                        privateKey = UUID.randomUUID().toString()
                    }
                    // A Loading result changes nothing, so isAvatarLoading stays true in that
                    // case.
                    when (val response = fileRepository.saveBitmap(bitmap, privateKey)) {
                        is FileResponse.Error -> {
                            mutableState.update {
                                it.copy(
                                    isAvatarLoading = false
                                )
                            }
                            mutableEvents.emit(FirstGroupEvent.ToastEvent(stringResolver.getString(R.string.groups_error_loading_avatar)))
                        }

                        is FileResponse.Loading -> {}

                        is FileResponse.Success -> {
                            mutableState.update {
                                it.copy(
                                    customAvatarSelected = true,
                                    isAvatarLoading = false,
                                    avatar = response.data,
                                    privateKey = privateKey
                                )
                            }
                            groupRepository.updateGroupDetails(groupId, response.data, privateKey)
                            groupRepository.exitGroup(groupId)
                        }
                    }
                }
            }
        } catch (e: Exception) { // errors while reading the picture are ignored
        }
    }

    /**
     * Entering edit mode seeds the draft with the current name; leaving it commits the draft.
     */
    fun onNameEditModeChanged(flag: Boolean) {

        if (flag)
        {
            mutableState.update { currentState ->
                currentState.copy(
                    nameEditMode = true,
                    nameEdit = currentState.name
                )
            }
            return
        }

        mutableState.update { currentState ->
            currentState.copy(
                nameEditMode = false
            )
        }

        val nameEdit = state.value.nameEdit

        // An empty or unchanged draft is reset to the stored name and nothing is written; for
        // example, clearing the field and leaving edit mode restores the name.
        if (nameEdit.isEmpty() || nameEdit == state.value.name) {
            mutableState.update {
                it.copy(
                    nameEdit = it.name
                )
            }
            return
        }

        // Only a non-empty, changed draft is passed on, to setGroupAdmin; name in the state is not
        // changed here and only changes through the collector.
        val groupId = state.value.groupId
        viewModelScope.launch {
            groupRepository.setGroupAdmin(groupId, nameEdit)
            groupRepository.exitGroup(groupId)
        }
    }
}
