/*
 * Holds the UI state of a nanny call in one of three phases: connected, connecting or inactive.
 * Every phase exposes the current user and a status text, so callers can read them without
 * checking the phase. Connected adds the camera flags, the call endpoints, control and proximity
 * settings, and the formatted call time.
 */
package net.ixvilix.android.voip.presentation.model

import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.domain.model.User

sealed class UiNannyState {

    abstract val callStatusString: String

    abstract val currentUser: User

    data class Connected(
        val frontFacing: Boolean,
        val backFacing: Boolean,
        val frontFacingLoading: Boolean,
        val backFacingLoading: Boolean,
        val currentCallEndpoint: CallEndpoint?,
        val availableCallEndpoints: List<CallEndpoint>,
        val isShowControlView: Boolean,
        val isProximityEnabled: Boolean,
        val callTimeString: String,
        override val currentUser: User,
        override val callStatusString: String
    ) : UiNannyState() {

        /**
         * The no-argument constructor gives a starting value with all camera and proximity flags
         * false, no endpoint, controls shown and the timer at "00:00".
         */
        constructor() : this(
            frontFacing = false,
            backFacing = false,
            frontFacingLoading = false,
            backFacingLoading = false,
            currentCallEndpoint = null,
            availableCallEndpoints = emptyList(),
            callTimeString = "00:00",
            isShowControlView = true,
            isProximityEnabled = false,
            currentUser = User(""),
            callStatusString = ""
        )
    }

    data class Connecting(
        val currentCallEndpoint: CallEndpoint?,
        override val currentUser: User,
        override val callStatusString: String
    ) : UiNannyState()

    /**
     * Because the status text has a default, callers can build this state from just the end time
     * and the user.
     */
    data class Inactive(
        val callEndedTime: Long,
        override val currentUser: User,
        override val callStatusString: String = ""
    ) : UiNannyState()
}
