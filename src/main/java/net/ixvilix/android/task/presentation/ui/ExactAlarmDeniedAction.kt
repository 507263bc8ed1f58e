/*
 * Marks exact alarms as not allowed by clearing the shared flag when invoked.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

private class ExactAlarmDeniedAction(val exactAlarmAllowed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        exactAlarmAllowed.value = false
    }
}
