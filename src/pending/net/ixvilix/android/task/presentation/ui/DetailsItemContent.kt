/*
 * Wraps the DetailsItem composable as a composable function object. It captures the painter,
 * label, color filter and click handler, so every composition passes the same arguments.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.painter.Painter

private class DetailsItemContent(
    private val painter: Painter,
    private val label: String,
    private val colorFilter: BlendModeColorFilter,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = DetailsItem(painter = painter, label = label, colorFilter = colorFilter, onClick = onClick)
}
