package net.ixvilix.android.groups.presentation.list

import androidx.compose.runtime.MutableState

/**
 * Closes the menu and raises [otherState].
 */
@JvmSynthetic
internal fun GroupSortMenuContentSelect(
    state: MutableState<Boolean>,
    otherState: MutableState<Boolean>
): () -> Unit = {
    state.value = false
    otherState.value = true
}
