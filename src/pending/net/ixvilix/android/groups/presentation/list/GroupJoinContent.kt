/*
 * Produces the composable body for the join screen. It passes the current join state into
 * GroupJoinScene, along with the view model's code-change and join handlers.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.Lazy
import kotlin.Unit
import net.ixvilix.android.groups.presentation.join.GroupJoinScene
import net.ixvilix.android.groups.presentation.join.GroupJoinState
import net.ixvilix.android.groups.presentation.join.GroupJoinViewModel

@Suppress("LocalVariableName")
@JvmSynthetic
internal fun GroupJoinContent(
    viewModel: Lazy<GroupJoinViewModel>,
    state: MutableState<GroupJoinState>
): @Composable () -> Unit = @Composable {
    // Reading the Lazy creates the view model on first composition. Both handlers are bound to
    // that same instance.
    val vm = viewModel.value
    GroupJoinScene(
        joinState = state.value,
        updateCode = JoinCodeChangedReference(vm),
        onJoin = OnJoinReference(vm)
    )
}
