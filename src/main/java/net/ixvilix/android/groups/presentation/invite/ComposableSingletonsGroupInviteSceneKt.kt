package net.ixvilix.android.groups.presentation.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Content of the invitation button: icon followed by the title
val composableLambda: @Composable RowScope.() -> Unit = {
	ComposableSingletonsGroupInviteSceneKt(this)
}
