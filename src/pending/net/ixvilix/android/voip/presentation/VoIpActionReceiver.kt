/*
 * Declares a class built with a VoIpStore, which it keeps as a private property.
 */
package net.ixvilix.android.voip.presentation

import net.ixvilix.android.voip.domain.api.VoIpStore

class VoIpActionReceiver(
    private val store: VoIpStore,
) {

}
