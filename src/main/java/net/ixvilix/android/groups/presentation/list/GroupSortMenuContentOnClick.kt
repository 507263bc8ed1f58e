package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState

/**
 * Closes the menu, then runs [onClick].
 */
@JvmSynthetic
internal fun GroupSortMenuContentOnClick(
    onClick: () -> Unit,
    state: MutableState<Boolean>
): () -> Unit = {
    state.value = false
    onClick()
}
