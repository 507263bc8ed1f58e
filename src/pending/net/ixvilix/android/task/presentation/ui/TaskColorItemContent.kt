/*
 * A composable function object that renders TaskColorItem with the captured color value, selection
 * flag and click handler.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.Composable

private class TaskColorItemContent(
    private val color: Long,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = TaskColorItem(color = color, onClick = onClick, selected = selected)
}
