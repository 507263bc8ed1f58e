/*
 * Sends the details-opened change intent to the store, then hides the software keyboard; if the
 * keyboard controller is null, the hide step is skipped.
 */
package net.ixvilix.android.task.presentation.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import net.ixvilix.android.task.domain.api.TaskStore

private class DetailsOpenedAction(
    val onIntent: (TaskStore.Intent) -> Unit,
    val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        onIntent(TaskStore.Intent.TaskDetailsOpenedChange)
        keyboardController?.hide()
    }
}
