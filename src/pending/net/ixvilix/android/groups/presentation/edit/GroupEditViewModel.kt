/*
 * Keeps one group's editable settings in a state flow and sends toast and close events through a
 * shared flow. On creation it collects the repository's stream of groups, skipping nulls, and
 * rebuilds the state from each group and the id returned by the user data source, keeping any name
 * edit in progress. User actions launch repository writes in viewModelScope; several handlers
 * change the state first, and many writes are followed by exitGroup on the same group id. An
 * avatar pick decodes a bitmap, saves it through the file repository in one cancellable job, then
 * stores the returned value with the group. Most handlers cast the repository to
 * GroupDatabaseDatasource, so any other implementation fails with a ClassCastException.
 */
package net.ixvilix.android.groups.presentation.edit

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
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
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.file.common.FileResponse
import net.ixvilix.android.file.repo.CoilFileRepository
import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource
import net.ixvilix.android.groups.data.api.GroupRepository
import net.ixvilix.android.groups.data.api.GroupUserDataSource
import net.ixvilix.android.groups.R


class GroupEditViewModel(
    private val groupRepository: GroupRepository,
    private val userDataSource: GroupUserDataSource,
    private val stringResolver: StringResolver,
    private val fileRepository: CoilFileRepository,
    private val fileHelper: FileHelper,
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    private val events = MutableSharedFlow<GroupEditEvent>()
    val eventFlow = events.asSharedFlow()
    /**
     * Holds only the avatar upload, so a new pick can cancel the one still running.
     */
    private var job: Job? = null
    private val mutableState = MutableStateFlow(GroupEditState())
    val state = mutableState.asStateFlow()

    init {
        // This collection runs until viewModelScope is cancelled, so every later repository change
        // reaches the state.
        viewModelScope.launch {
            (groupRepository as GroupDatabaseDatasource)
                .observeGroups()
                .filterNotNull()
                .collect { group ->
                    mutableState.update { curState ->
                        val adminId = userDataSource.clearLastSelectedGroup()
                        // For the admin this is the current time, so canBecomeAdmin below is false
                        // for them in any case.
                        val lastTimeInRole = if (group.admin == adminId) Date() else userDataSource.selectGroup(group.admin.orEmpty())
                        val name = group.name.orEmpty()

                        curState.copy(
                            groupId = group.groupId,
                            name = name,
                            editedName = if (curState.isNameEditMode) curState.editedName else name,
                            iconId = group.logo,
                            hasAvatar = group.avatar.orEmpty().isNotEmpty(),
                            avatar = if (group.avatar.orEmpty().isNotEmpty() || group.groupId != curState.groupId) group.avatar else curState.avatar,
                            avatarId = group.privateKey,
                            isPrivate = group.isPrivate,
                            isEmergencyPinEnabled = group.isEmergencyPinEnabled,
                            canBecomeAdmin = group.admin != adminId && (System.currentTimeMillis() - lastTimeInRole.time) > 72 * 60 * 60 * 1000,
                            isAdmin = group.admin == adminId,
                            canLeaveGroup = group.members.size <= 1 || group.admin != adminId,
                            isUserLocationVisible = group.isUserLocationVisible(adminId),
                            isReceiveDriveMessages = group.isReceiveDriveSecurityMsg,
                            isReceivePanicSignal = group.isReceivePanicSignal,
                            isSendPanicSignal = group.isSendPanicSignal,
                        )
                    }

                }
        }

    }

    /**
     * Turning edit mode on loads the saved name into the field. Turning it off commits the edit
     * only when the new name is non-empty and differs from the saved one.
     */
    fun onNameEditModeChanged(isNameEditMode: Boolean) {
        if (isNameEditMode) {
            mutableState.update { it.copy(editedName = it.name, isNameEditMode = true) }
            return
        }

        mutableState.update { it.copy(isNameEditMode = false) }

        val editedName = mutableState.value.editedName
        // With name "Home", an edited value of "" or "Home" puts "Home" back into the field and
        // writes nothing.
        if (editedName.isEmpty() || editedName == mutableState.value.name) {
            mutableState.update { it.copy(editedName = it.name) }
            return
        }

        // The id is read before launch, so the write goes to the group shown when the call was
        // made.
        val groupId = mutableState.value.groupId
        viewModelScope.launch {
            with(groupRepository as GroupDatabaseDatasource) {
                setGroupAdmin(groupId = groupId, name = editedName)
                exitGroup(groupId)
            }
        }
    }

    fun onNameValueChanged(name: String) {
        mutableState.update { it.copy(editedName = name) }
    }

    /**
     * The state changes before the write, and nothing here undoes it if the write fails.
     */
    fun onIconSelected(id: Int) {
        mutableState.update { it.copy(iconId = id, hasAvatar = false) }

        val groupId = mutableState.value.groupId
        viewModelScope.launch {
            with(groupRepository as GroupDatabaseDatasource) {
                updateLogo(groupId = groupId, logo = id)
                }
            groupRepository.exitGroup(groupId)

        }
    }

    /**
     * A null uri re-applies the avatar already in state, and does nothing when there is none.
     */
    fun onAvatarSelected(uri: Uri?) {
        val groupId = mutableState.value.groupId
        if (uri == null) {
            val currentAvatar = mutableState.value.avatar
            if (!currentAvatar.isNullOrEmpty()) {
                mutableState.update { it.copy(hasAvatar = true) }
                viewModelScope.launch {
                    with(groupRepository as GroupDatabaseDatasource) {
                        updateGroupDetails(
                            groupId = groupId,
                            valueOfSignature = mutableState.value.avatar!!,
                            avatarId = mutableState.value.avatarId
                        )
                    }
                    groupRepository.exitGroup(groupId)
                }
            }
            return
        }

        try {
            // A null bitmap ends the call with no state change and no event; an exception goes to
            // the catch below.
            val bitmap = fileHelper.loadBitmap(uri)
            if (bitmap != null) {
                // The avatar is cleared and the loading flag set before the save starts.
                mutableState.update { curState ->
                    curState.copy(isAvatarLoading = true, avatar = null)
                }
                // Cancels an earlier upload, so only the latest pick writes its result.
                job?.cancel()
                job = viewModelScope.launch {
                    // An existing avatarId is reused, so each save targets the same file id; a
                    // random UUID is used only when none is set.
                    val fileId = mutableState.value.avatarId.orEmpty().ifEmpty { UUID.randomUUID().toString() }
                    when (val response = fileRepository.saveBitmap(bitmap, fileId)) {
                        is FileResponse.Error -> {
                            // The avatar stays null after a failed save, so the previous image is
                            // not shown again.
                            mutableState.update { curState ->
                                curState.copy(isAvatarLoading = false)
                            }
                            events.emit(GroupEditEvent.ToastEvent(message = stringResolver.getString(R.string.avatar_is_not_uploaded)))
                            return@launch
                        }

                        is FileResponse.Loading -> {}

                        is FileResponse.Success -> {
                            // The state shows the new avatar before the group record is written.
                            mutableState.update { curState ->
                                curState.copy(
                                    hasAvatar = true,
                                    isAvatarLoading = false,
                                    avatar = response.data,
                                    avatarId = fileId,
                                )
                            }

                            with(groupRepository as GroupDatabaseDatasource) {
                                updateGroupDetails(
                                    groupId = groupId,
                                    valueOfSignature = response.data,
                                    avatarId = fileId
                                )
                            }
                            groupRepository.exitGroup(groupId)

                        }
                    }
                }
            }
        } catch (_: Exception) {
            // This catch only covers the synchronous part; exceptions thrown inside the launched
            // upload are not caught here.
            viewModelScope.launch {
                events.emit(GroupEditEvent.ToastEvent(message = stringResolver.getString(R.string.avatar_is_not_uploaded)))
            }
        }
    }

    /**
     * Success sends no event; the state changes only if the observed group flow emits again.
     */
    fun onBecomeAdmin() {
        viewModelScope.launch {
            val groupId = mutableState.value.groupId
            val adminId = userDataSource.clearLastSelectedGroup()
            val result = groupRepository.createGroup(groupId, adminId)
            if (result is DataResponse.Error) {
                events.emit(GroupEditEvent.ToastEvent(stringResolver.getString(R.string.error_generic_message)))
            }
        }
    }

    /**
     * A repeated value returns early. isPrivate in state is not set here; it comes only from the
     * observed group.
     */
    fun onPrivateChanged(isPrivate: Boolean) {
        val curIsPrivate = mutableState.value.isPrivate
        if (curIsPrivate == isPrivate) return

        val groupId = mutableState.value.groupId
        viewModelScope.launch {
            with(groupRepository as GroupDatabaseDatasource) {
                setReceivePanicSignal(
                    groupId = groupId,
                    isSend = isPrivate
                )
            }
            groupRepository.exitGroup(groupId)

        }
    }

    fun onLeaveGroup() {
        viewModelScope.launch {
            val groupId = mutableState.value.groupId
            val adminId = userDataSource.clearLastSelectedGroup()
            // Success closes the screen and Error shows a toast; any other result sends nothing.
            val result = groupRepository.joinGroup(groupId, adminId)
            if (result is DataResponse.Success) {
                events.emit(GroupEditEvent.CloseEvent)
            } else if (result is DataResponse.Error) {
                events.emit(GroupEditEvent.ToastEvent(stringResolver.getString(R.string.error_generic_message)))

            }
        }
    }

    /**
     * Emits CloseEvent whatever refreshGroup returns.
     */
    fun onDeleteGroup() {
        viewModelScope.launch {
            val groupId = mutableState.value.groupId
            groupRepository.refreshGroup(groupId)
            events.emit(GroupEditEvent.CloseEvent)
        }
    }

    /**
     * Unlike onEmergencyPinChanged, this writes even when the value is unchanged, and it does not
     * call exitGroup.
     */
    fun onReceiveDriveMessages(isReceive: Boolean) {
        val groupId = mutableState.value.groupId
        viewModelScope.launch {
            (groupRepository as GroupDatabaseDatasource)
                .setEmergencyPinEnabled(
                    groupId = groupId,
                        isEnabled = isReceive
                    )
        }
    }

    fun onEmergencyPinChanged(isEnabled: Boolean) {
        val curIsEnabled = mutableState.value.isEmergencyPinEnabled
        // No write when the requested value already matches the state.
        if (curIsEnabled == isEnabled) return
        val groupId = mutableState.value.groupId
        viewModelScope.launch {
            (groupRepository as GroupDatabaseDatasource)
                .setSyncedWithServer(
                    groupId = groupId,
                    isSynced = isEnabled
                )
        }
    }

    /**
     * Writes on every call with no check against the current state and no state update here.
     */
    fun onSendPanicSignal(isSend: Boolean) {
        val groupId = mutableState.value.groupId
        viewModelScope.launch {
            (groupRepository as GroupDatabaseDatasource)
                .setReceiveDriveSecurityMsg(
                    groupId = groupId,
                    isSend = isSend
                )
        }
    }

    /**
     * Like the other toggles, the new value reaches the state only through the observed group
     * flow.
     */
    fun onReceivePanicSignal(isReceive: Boolean) {
        val groupId = mutableState.value.groupId
        viewModelScope.launch {
            (groupRepository as GroupDatabaseDatasource)
                .setSendPanicSignal(
                    groupId = groupId,
                    isReceive = isReceive
                )
        }
    }

    fun onShowMyLocation(isVisible: Boolean) {
        val groupId = mutableState.value.groupId
        viewModelScope.launch {
            // The id comes from the same call used for the admin checks in init.
            val userId = userDataSource.clearLastSelectedGroup()
            (groupRepository as GroupDatabaseDatasource)
                .updatePrivacy(
                    groupId = groupId,
                    userId = userId,
                    isVisible = isVisible
                )
            // Runs after updatePrivacy returns, in the same coroutine.
            groupRepository.exitGroup(groupId)
        }
    }
}
