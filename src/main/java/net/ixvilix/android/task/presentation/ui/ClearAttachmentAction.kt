/*
 * Wraps sending the TaskClearAttachment intent as a no-argument function, usable directly as a
 * click handler.
 */
package net.ixvilix.android.task.presentation.ui

import net.ixvilix.android.task.domain.api.TaskStore.Intent

internal class ClearAttachmentAction(private val onIntent: (Intent) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntent(Intent.TaskClearAttachment)
    }
}
