/*
 * Hides something by setting the shared visibility state to false when invoked.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

internal class HideVisibleAction(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        visibleState.value = false
    }

}
