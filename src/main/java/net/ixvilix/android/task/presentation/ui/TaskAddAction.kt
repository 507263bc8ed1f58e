/*
 * Submits the current input text to the store as a new task, then clears the input field.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState
import net.ixvilix.android.task.domain.api.TaskStore

private class TaskAddAction(
    private val onIntent: (TaskStore.Intent) -> Unit,
    private val textState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onIntent(TaskStore.Intent.TaskAdd(textState.value))
        // The input is cleared only after the intent is built, so the intent carries the typed
        // text rather than the empty string.
        textState.value = ""
    }
}
