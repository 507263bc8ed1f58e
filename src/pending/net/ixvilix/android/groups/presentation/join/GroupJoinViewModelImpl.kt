/*
 * Drives joining a group by code. onJoin marks loading and syncs the current code with the
 * repository, turning a failure into error text. On success it watches the group's flow until the
 * group appears, then clears loading and emits EnteredEvent. A separate one-minute timer sets a
 * generic error if that watch is still running. Typing a new code clears any shown error, and each
 * success cancels the earlier watch and timer before replacing them.
 */
package net.ixvilix.android.groups.presentation.join

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ixvilix.android.core.utils.DataResponse
import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.groups.R
import net.ixvilix.android.groups.data.api.GroupRepository
import net.ixvilix.android.groups.data.api.GroupUserDataSource

internal class GroupJoinViewModelImpl(
    private val stringResolver: StringResolver,
    private val groupRepository: GroupRepository,
    private val userDataSource: GroupUserDataSource
) : ViewModel(), GroupJoinViewModel {
    private var timeoutJob: Job? = null
    private var observeGroupJob: Job? = null

    /**
     * No replay or buffer: emit suspends until collectors receive the value, and an event emitted
     * while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<GroupJoinEvent>()
    override val events: SharedFlow<GroupJoinEvent> = mutableEvents.asSharedFlow()

    private val mutableState = MutableStateFlow(GroupJoinState())
    override val state = mutableState.asStateFlow()


    override fun updateCode(text: String) {
        mutableState.update { it.copy(code = text, errorString = null) }
    }

    override fun onJoin() {
        mutableState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val code = mutableState.value.code
            // Error messages are matched exactly, so a null or unlisted message falls through to
            // the generic text.
            when (val res = groupRepository.syncGroup(code = code)) {
                is DataResponse.Error -> {
                    // Map the server's error messages to user-facing text
                    val errorString = when (res.exception.message) {
                        "Invite has expired" -> stringResolver.getString(R.string.token_join_error_expired)
                        "Incorrect code" -> stringResolver.getString(R.string.token_join_error_incorrect)
                        else -> stringResolver.getString(R.string.MSG_UI_INFO_SOMETHING_WENT_WRONG)
                    }
                    mutableState.update { it.copy(isLoading = false, errorString = errorString) }
                }

                is DataResponse.Success -> {
                    val groupId = res.data.groupId
                    // Stops any watch left from an earlier join so only one group flow is
                    // collected at a time.
                    observeGroupJob?.cancel()
                    observeGroupJob = viewModelScope.launch {
                        groupRepository.getGroupByIdFlow(groupId = groupId).collect { group ->
                            if (group != null) {
                                timeoutJob?.cancel()
                                mutableState.update { it.copy(isLoading = false, errorString = null) }
                                mutableEvents.emit(value = GroupJoinEvent.EnteredEvent(groupId = groupId))
                                // Cancels this watch after the first non-null group, ending the
                                // collect. isActive then becomes false, so the timeout skips its
                                // error.
                                cancel()
                            }
                        }
                    }
                    // Restarts the one-minute window for this join, dropping any earlier timer.
                    timeoutJob?.cancel()
                    // Report a failure after one minute of waiting for the group
                    timeoutJob = viewModelScope.launch {
                        delay(60000)
                        // Does nothing if the watch has already ended or was never started.
                        if (observeGroupJob?.isActive != true) return@launch
                        mutableState.update {
                            it.copy(
                                isLoading = false,
                                errorString = stringResolver.getString(R.string.MSG_UI_INFO_SOMETHING_WENT_WRONG)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Not on the interface. It writes the id in viewModelScope, so clearing the view model may
     * cancel a write that has not finished.
     */
    fun setSelectedGroup(groupId: String){
        viewModelScope.launch {
            userDataSource.setLastSelectedGroupId(groupId = groupId)
        }
    }
}
