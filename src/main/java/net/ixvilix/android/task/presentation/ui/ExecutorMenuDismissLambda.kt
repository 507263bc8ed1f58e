/*
 * Hides a shared menu by setting its MutableState flag to false whenever it is called.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

internal class ExecutorMenuDismissLambda(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
