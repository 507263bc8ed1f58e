package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState
import net.ixvilix.android.task.presentation.model.UiTaskState

/**
 * This never clears the flag; DialogDismissAction sets it back to false.
 */
private suspend fun taskInputEffect(state: UiTaskState, dialogVisible: MutableState<Boolean>) {
    // Show the dialog when a start date is set but calendar sync is off
    if (state.startDate != null && !state.isCalendarSync) dialogVisible.value = true
}
