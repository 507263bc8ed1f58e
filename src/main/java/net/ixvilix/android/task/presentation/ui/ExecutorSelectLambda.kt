/*
 * Wraps the chosen string in a TaskSelectExecutor intent and passes it to the onSelect callback,
 * which accepts Any.
 */
package net.ixvilix.android.task.presentation.ui

import net.ixvilix.android.task.domain.api.TaskStore

internal class ExecutorSelectLambda(private val onSelect: (inner: Any) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        TaskStore.Intent.TaskSelectExecutor(it).let {
            onSelect(
                it
            )
        }
    }
}
