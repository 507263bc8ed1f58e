/*
 * Draws two dropdown entries inside a menu column. Both entries close the menu first. The first
 * then raises the sort flag, and the second then runs onDismiss.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.GroupAdd
import androidx.compose.material.icons.twotone.SwapVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
@JvmSynthetic
internal fun ColumnScope.GroupSortMenuContent(
    onDismiss: () -> Unit,
    expanded: MutableState<Boolean>,
    sortState: MutableState<Boolean>
) {
    // remember has no keys here, so the handler keeps the first expanded and sortState objects it
    // saw. Later state objects passed in are ignored.
    DropdownMenuItem(
        text = { Text("Sort by created time") },
        onClick = remember { GroupSortMenuContentSelect(expanded, sortState) },
        leadingIcon = { Icon(imageVector = Icons.TwoTone.SwapVert, contentDescription = "Sort by created time") }
    )
    // Keyed on onDismiss, so passing a new callback rebuilds the handler. The expanded flag is
    // cleared before onDismiss runs.
    DropdownMenuItem(
        text = { Text("Join group") },
        onClick = remember(onDismiss) { GroupSortMenuContentOnClick(onDismiss, expanded) },
        leadingIcon = { Icon(imageVector = Icons.TwoTone.GroupAdd, contentDescription = null) }
    )
}
