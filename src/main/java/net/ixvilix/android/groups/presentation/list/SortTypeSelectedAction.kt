/*
 * Returns a callback that writes each chosen sort type into the given state, replacing the
 * previous choice.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import kotlin.Unit
import net.ixvilix.android.core.db.GroupSortType

@JvmSynthetic
internal fun SortTypeSelectedAction(sortState: MutableState<GroupSortType>): (GroupSortType) -> Unit {
    return { sortState.value = it }
}
