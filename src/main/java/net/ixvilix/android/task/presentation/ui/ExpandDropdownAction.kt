/*
 * Sets the shared expanded flag to true, which opens the dropdown, and repeated calls keep it
 * open.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

private class ExpandDropdownAction(val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = true
    }
}
