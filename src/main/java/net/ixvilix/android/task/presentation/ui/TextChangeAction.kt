/*
 * Stores each new text value in the shared input state, replacing the previous text.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

private class TextChangeAction(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        textState.value = it
    }
}
