/*
 * A composable function object that renders DetailsUserItem with the captured title, subtitle,
 * detail and click handler.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.Composable

private class DetailsUserItemContent(
    private val title: String,
    private val subtitle: String,
    private val detail: String,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = DetailsUserItem(title = title, subtitle = subtitle, detail = detail, onClick = onClick)
}
