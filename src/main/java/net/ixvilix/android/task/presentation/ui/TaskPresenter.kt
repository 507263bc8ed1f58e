/*
 * Maps every TaskStore state to a UiTaskState and exposes the latest one as a read-only StateFlow.
 * An MVIKotlin binder collects store.states, maps each state, and hands the result to
 * acceptUiState, which overwrites the flow. Until the store emits, the flow holds a default
 * UiTaskState. The binder is started in init, so collection begins on construction.
 */
package net.ixvilix.android.task.presentation.ui

import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.presentation.mapper.UiTaskStateMapper
import net.ixvilix.android.task.presentation.mapper.toDateRange
import net.ixvilix.android.task.presentation.mapper.toUiTask
import net.ixvilix.android.task.presentation.model.UiTaskState

class TaskPresenter(
    private val store: TaskStore,
    private val mapper: UiTaskStateMapper,
) {

    /**
     * Only acceptUiState writes this flow, and state exposes it read-only.
     */
    private val mutableState = MutableStateFlow(UiTaskState())
    val state: StateFlow<UiTaskState> = mutableState.asStateFlow()

    /**
     * Main.immediate runs the mapping and acceptUiState on the main thread, without redispatching
     * when already there.
     */
    private val binder = bind(Dispatchers.Main.immediate) {
        // Only one task list is shown: enabledTaskList when isEnabledTaskActive is true, otherwise
        // disabledTaskList. Each task is mapped with the user and group data from the same state.
        store.states
            .map { state ->
                val tasks = if (state.isEnabledTaskActive) {
                    state.enabledTaskList
                } else {
                    state.disabledTaskList
                }
                // isAttachmentLoading is true only while a bitmap is prepared but no file URL
                // exists yet. notificationDuration is null for negative values. Otherwise it is
                // divided by 60000 and a resolved string is appended, so 900000 gives 15 followed
                // by that string.
                UiTaskState(
                    groupUsers = state.groupUsers,
                    isLoading = state.isLoading,
                    taskList = tasks.map { task ->
                        task.toUiTask(
                            mapper.stringResolver,
                            state.myId,
                            state.group?.admin ?: "",
                            state.groupUsers,
                            state.advancedUsers,
                            state.group?.calendarSyncedTasks ?: emptyList(),
                        )
                    },
                    isEnabledTaskActive = state.isEnabledTaskActive,
                    isAdvancedOpened = state.isAdvancedOpened,
                    isAttachmentLoading = state.attachmentPreparedBitmap != null
                            && state.attachmentFileUrl == null,
                    attachmentPreparedBitmap = state.attachmentPreparedBitmap,
                    attachmentFileName = state.attachmentFileName,
                    selectedColor = state.selectedColor,
                    isCalendarSync = state.isCalendarSync,
                    executor = state.executor,
                    startDate = state.startDate,
                    endDate = state.endDate,
                    executeDateString = (state.startDate to state.endDate).toDateRange(),
                    notificationDuration = state.notificationDuration.takeIf { it >= 0 }
                        ?.let { "${it / 60000} ${mapper.stringResolver.getString(2131952547)}" },
                )
            } bindTo ::acceptUiState
    }

    init {
        binder.start()
    }

    private fun acceptUiState(state: UiTaskState) {
        mutableState.value = state
    }

}
