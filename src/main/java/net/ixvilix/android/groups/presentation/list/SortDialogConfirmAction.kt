/*
 * Builds a confirm handler that clears the expanded flag and then passes the held sort type to
 * onSelected. sortState is read when the handler is clicked, not when it is built.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import kotlin.Unit
import net.ixvilix.android.core.db.GroupSortType

@JvmSynthetic
internal fun SortDialogConfirmAction(
    onSelected: (GroupSortType) -> Unit,
    expanded: MutableState<Boolean>,
    sortState: MutableState<GroupSortType>
): () -> Unit = {
    expanded.value = false
    onSelected(sortState.value)
}
