/*
 * Renders the join scene with a default state and callbacks that do nothing.
 */
package net.ixvilix.android.groups.presentation.join

import androidx.compose.runtime.Composable

@Composable
fun GroupJoinScenePreview() {
    GroupJoinScene(
        state = GroupJoinState(),
        onCodeChange = {},
        onJoinClick = {}
    )
}
