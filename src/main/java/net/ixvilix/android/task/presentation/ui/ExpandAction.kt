/*
 * Opens an expandable element by setting its shared expanded state to true.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

private class ExpandAction(val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = true
    }
}
