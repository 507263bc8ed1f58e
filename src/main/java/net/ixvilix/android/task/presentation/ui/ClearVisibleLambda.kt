/*
 * Writes false to the shared visibility flag on every call, with no arguments.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

internal class ClearVisibleLambda(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
