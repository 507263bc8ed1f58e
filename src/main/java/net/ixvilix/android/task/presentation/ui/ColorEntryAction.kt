/*
 * Closes the color dropdown and reports the chosen entry's key to the store as a color selection.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState
import net.ixvilix.android.task.domain.api.TaskStore

private class ColorEntryAction(
    val onIntent: (TaskStore.Intent) -> Unit,
    val colorEntry: Map.Entry<*, *>,
    val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        // A key that is not a Number throws ClassCastException, and a Long key is truncated by
        // toInt.
        onIntent(TaskStore.Intent.TaskColorSelected((colorEntry.key as Number).toInt()))
    }
}
