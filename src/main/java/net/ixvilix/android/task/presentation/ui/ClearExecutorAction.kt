/*
 * Sends TaskClearExecutor through the given intent callback each time the instance is invoked as a
 * function.
 */
package net.ixvilix.android.task.presentation.ui

import net.ixvilix.android.task.domain.api.TaskStore.Intent

internal class ClearExecutorAction(private val onIntent: (Intent) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntent(Intent.TaskClearExecutor)
    }
}
