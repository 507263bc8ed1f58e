/*
 * Hides a dialog by setting its shared visibility state to false when invoked.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

private class DialogDismissAction(val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
