/*
 * Returns a composable that shows the sort dialog with the current sort type. Any pick is written
 * back to sortState.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlin.Unit
import net.ixvilix.android.core.db.GroupSortType

@Suppress("LocalVariableName")
@JvmSynthetic
internal fun GroupSortSection(
    sortState: MutableState<GroupSortType>
): @Composable () -> Unit = @Composable {
    // Reading the value here subscribes this body to the state, so a new pick recomposes it with
    // the updated sort.
    val _sort = sortState.value
    showGroupSortDialog(_sort, remember { SortTypeSelectedAction(sortState) })
}
