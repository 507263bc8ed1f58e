/*
 * Flips the shared expanded flag on each call, so two calls in a row restore the original value.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

private class ExpandToggleAction(val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
