package net.ixvilix.android.voip.presentation.mapper

import net.ixvilix.android.voip.R
import net.ixvilix.android.voip.common.Mapper
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.domain.impl.isActive
import net.ixvilix.android.voip.domain.model.User
import net.ixvilix.android.voip.domain.model.VoipState
import net.ixvilix.android.voip.presentation.impl.StringResolverImpl
import net.ixvilix.android.voip.presentation.model.UiNannyState

/**
 * Takes the concrete StringResolverImpl, unlike UiVoIpStateMapper, which takes the StringResolver
 * interface.
 */
class UiNannyStateMapper(
    private val stringResolver: StringResolverImpl) : Mapper<VoIpStore.State, UiNannyState> {

    /**
     * Inactive while no call runs, Connected once the call is active, Connecting in between. The
     * camera flags show which camera of the visible user sends video, and a pending camera request
     * shows as loading until that user's media state changes.
     */
    internal fun map(state: VoIpStore.State): UiNannyState = with(state) {
        val user = visibleUser ?: User("")
        when {
            callState is VoipState.Inactive -> UiNannyState.Inactive(callEndedTime, user)
            !isActive() -> UiNannyState.Connecting(
                currentCallEndpoint,
                user,
                stringResolver.resolveString(R.string.a_voip_status_txt_nanny_connecting)
            )
            else -> UiNannyState.Connected(
                frontFacing = user.mediaState.sendVideo && user.mediaState.frontFacing,
                backFacing = user.mediaState.sendVideo && !user.mediaState.frontFacing,
                frontFacingLoading = isRequestedFrontNannyCamera,
                backFacingLoading = isRequestedBackNannyCamera,
                currentCallEndpoint = currentCallEndpoint,
                availableCallEndpoints = availableCallEndpoints,
                isShowControlView = isShowControlView,
                isProximityEnabled = isProximityEnabled,
                callTimeString = formatDuration(callTimeInSeconds),
                currentUser = user,
                callStatusString =
                    stringResolver.resolveString(R.string.a_voip_status_txt_nanny_connected)
            )
        }
    }
}
