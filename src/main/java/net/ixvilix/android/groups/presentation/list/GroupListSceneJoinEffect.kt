/*
 * Listens to the join view model's event stream and clears the caller-owned joining flag when an
 * entered event arrives.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState
import net.ixvilix.android.groups.presentation.join.GroupJoinEvent
import net.ixvilix.android.groups.presentation.join.GroupJoinViewModel

/** Sets [joining] back to false whenever the group has been entered. */
internal class GroupListSceneJoinEffect(
    private val viewModel: Lazy<GroupJoinViewModel>,
    private val joining: MutableState<Boolean>,
) {
    suspend fun run() {
        // Reading value first creates the lazy view model; collect suspends until the flow ends or
        // the coroutine is cancelled, ignoring other events.
        viewModel.value.events.collect { e ->
            if (e is GroupJoinEvent.EnteredEvent) {
                joining.value = false
            }
        }
    }
}
