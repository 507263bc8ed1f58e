/*
 * Toggles a Long id in a shared list state each time it is called: the id is added if absent and
 * removed if present.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.runtime.MutableState

internal class AttachmentToggleLambda(private val selected: MutableState<List<Long>>) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        // For example, [3, 5] toggled with 5 becomes [3], and [3] toggled with 7 becomes [3, 7]; a
        // new list is assigned each time instead of changing the old one.
        if (selected.value.contains(p1)) {
            selected.value = selected.value.minus(p1)
        } else {
            selected.value = selected.value.plus(p1)
        }
    }
}
