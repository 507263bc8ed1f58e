/*
 * Shows the form in the IDE preview with three suggested names and the suggestion row visible.
 * Every callback does nothing.
 */
package net.ixvilix.android.groups.presentation.create

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = true)
@Composable
fun CreateGroupScenePreview() {
    CreateGroupScene(GroupCreateState(freqUsedNames = listOf("Family", "Members", "Friends")), true, {}, {}, {}, {}, {})
}
