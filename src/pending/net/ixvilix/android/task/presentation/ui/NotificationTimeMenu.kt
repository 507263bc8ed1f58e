/*
 * Adds dropdown menu items for notification offsets of 0, 15, 30 and 45 minutes to a column.
 * Selecting an item sends that offset to the store and then collapses the menu through the shared
 * expanded state.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import net.ixvilix.android.task.R
import net.ixvilix.android.task.domain.api.TaskStore

private class NotificationTimeMenu(
    val onIntent: (TaskStore.Intent) -> Unit,
    private val expandedState: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {
    /**
     * Each minute count is converted to milliseconds as a Long before it is sent, for example 15 ×
     * 60000 = 900000.
     */
    @Composable
    override fun invoke(scope: ColumnScope) = listOf(0, 15, 30, 45).forEach { minutes ->
        DropdownMenuItem(
            text = { Text(text = "$minutes ${stringResource(id = R.string.minutes)}") },
            onClick = {
                onIntent(TaskStore.Intent.TaskSelectNotificationTime(minutes.toLong() * 60000))
                expandedState.value = false
            },
        )
    }
}
