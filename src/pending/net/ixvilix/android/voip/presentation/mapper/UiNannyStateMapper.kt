package net.ixvilix.android.voip.presentation.mapper

import net.ixvilix.android.voip.common.Mapper
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.presentation.impl.StringResolverImpl
import net.ixvilix.android.voip.presentation.model.UiNannyState

/**
 * Takes the concrete StringResolverImpl, unlike UiVoIpStateMapper, which takes the StringResolver
 * interface.
 */
class UiNannyStateMapper(
    private val stringResolver: StringResolverImpl) : Mapper<VoIpStore.State, UiNannyState> {
}
