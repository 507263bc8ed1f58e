/*
 * Renders TaskInputScene with the state and intent callback captured at construction. A new
 * instance is needed to show a newer state.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.Composable
import net.ixvilix.android.task.domain.api.TaskStore
import net.ixvilix.android.task.presentation.model.UiTaskState

private class TaskInputSceneContent(
    private val state: UiTaskState,
    private val onIntent: (TaskStore.Intent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = TaskInputScene(state = state, onIntent = onIntent)
}
