/*
 * Shows the create-group scene from the group list, reading the form state from a caller-owned
 * MutableState and passing each form callback to the create view model.
 */
package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import net.ixvilix.android.groups.presentation.create.CreateGroupScene
import net.ixvilix.android.groups.presentation.create.GroupCreateState
import net.ixvilix.android.groups.presentation.create.GroupCreateViewModel

/** Create-group form shown from the group list. */
internal class GroupListSceneCreateContent(
    private val viewModel: Lazy<GroupCreateViewModel>,
    private val createState: MutableState<GroupCreateState>,
) {
    @Composable
    operator fun invoke() {
        // Resolving the lazy view model here delays its creation until the form is first composed.
        val vm = viewModel.value
        // Reading createState.value during composition makes this content recompose whenever that
        // state changes.
        CreateGroupScene(
            state = createState.value,
            isLoading = false,
            onNameChanged = vm::onNameValueChanged,
            onPrivateChanged = vm::onPrivateChanged,
            onIconUrlChanged = vm::onIconSelected,
            onAvatarChanged = vm::onAvatarSelected,
            onSave = vm::onSave,
        )
    }
}
