/*
 * Sends a calendar-sync intent with isToday set for the selected users, if any are selected, then
 * hides the dialog.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.domain.model.User

internal class CalendarSyncAction(
    private val onIntent: (TaskStore.Intent) -> Unit,
    private val selectedUsers: MutableState<List<User>>,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        if (selectedUsers.value.isNotEmpty()) {
            TaskStore.Intent.TaskCalendarSync(
                isToday = true,
                users = selectedUsers.value,
            ).let(onIntent)
        }
        // Runs even when the selection is empty and nothing was sent.
        showDialog.value = false
    }

}
