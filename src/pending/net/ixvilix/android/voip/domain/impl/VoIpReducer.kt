package net.ixvilix.android.voip.domain.impl

import net.ixvilix.android.voip.domain.model.VoipState

/**
 * When typeIds are equal, the new state wins.
 */
fun pickHigherPriorityState(current: VoipState, new: VoipState): VoipState =
    if (current.typeId > new.typeId) current else new
