/*
 * Accepts every store intent and ignores it, giving previews a callback that does nothing.
 */
package net.ixvilix.android.task.presentation.ui

import net.ixvilix.android.task.domain.api.TaskStore

internal object PreviewIntentHandler : (TaskStore.Intent) -> Unit {

    override fun invoke(intent: TaskStore.Intent) {

    }

}
