/*
 * Declares a mapper class typed with VoIpStore.State and UiVoIpState that holds a resolver for
 * turning resource ids into text.
 */
package net.ixvilix.android.voip.presentation.mapper

import net.ixvilix.android.voip.common.Mapper
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.presentation.api.StringResolver
import net.ixvilix.android.voip.presentation.model.UiVoIpState

class UiVoIpStateMapper(
    val stringResolver: StringResolver) : Mapper<VoIpStore.State, UiVoIpState> {
}
