/*
 * Adapts a store's action callback to ActionReceiver by running each received action on the
 * bootstrapper's main context.
 */
package net.ixvilix.android.voip.domain.impl

import kotlinx.coroutines.withContext
import net.ixvilix.android.voip.data.api.ActionReceiver

class BootstrapActionReceiver(
    private val bootstrapper: VoIpBootstrapper,
    private val block: (VoIpBootstrapper.Action) -> Unit
) : ActionReceiver {
    override suspend fun onReceive(action: VoIpBootstrapper.Action) {
        withContext(bootstrapper.mainContext) { block(action) }
    }
}
