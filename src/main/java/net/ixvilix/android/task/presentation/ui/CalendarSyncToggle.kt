package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState
import net.ixvilix.android.task.domain.api.TaskStore.Intent

/**
 * Implements (Boolean) -> Unit so an instance can be passed straight in as a checked-change
 * callback.
 */
internal class CalendarSyncToggle(
    private val onIntent: (Intent) -> Unit,
    private val visibleState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // Enabling only flips the state; disabling sends the intent right away
        if (isChecked) visibleState.value = true else onIntent(Intent.TaskCalendarSync(false))
    }
}
