/*
 * isActive is true for an active or radio nanny call, and isInCall is true for any state except
 * Inactive.
 */
package net.ixvilix.android.voip.domain.impl

import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.domain.model.VoipState

fun VoIpStore.State.isActive() = callState.let {
    it is VoipState.Active || it is VoipState.RadioNannyBackground || it is VoipState.RadioNannyInitiator
}

fun VoIpStore.State.isInCall() = callState !is VoipState.Inactive
