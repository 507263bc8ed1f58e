package net.ixvilix.android.task.data.api

import net.ixvilix.android.task.domain.impl.TaskBootstrapper

/**
 * Takes the bootstrapper's actions from the update listeners.
 */
internal interface ActionReceiver {
    suspend fun onReceive(action: TaskBootstrapper.Action)
}
