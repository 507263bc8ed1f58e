/*
 * Passes each action from a data-layer listener to the store callback. It runs the callback inside
 * the bootstrapper's main-dispatcher context, and the caller suspends until the callback returns.
 */
package net.ixvilix.android.task.domain.impl

import kotlinx.coroutines.withContext
import net.ixvilix.android.task.data.api.ActionReceiver

/**
 * Receiver action
 * @property[bootstrapper] TaskBootstrapper
 * @property[callback] Callback
 *
 */
internal class TaskBootstrapperInitReceiver(
    private val bootstrapper: TaskBootstrapper,
    private val callback: (TaskBootstrapper.Action) -> Unit
) : ActionReceiver {
    override suspend fun onReceive(action: TaskBootstrapper.Action) {
        withContext(bootstrapper.context) {
            callback(action)
        }
    }
}
