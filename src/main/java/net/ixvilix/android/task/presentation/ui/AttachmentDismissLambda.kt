/*
 * Sets a shared visibility flag to false each time it is called with no arguments.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

internal class AttachmentDismissLambda(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
