/*
 * Turns the VoIpStore state stream into two observable flows, a UI state and an optional
 * call-notification state. At construction a binder subscribes on Dispatchers.Main.immediate, maps
 * each store State through mapToUiState and hands the result to acceptUiState. acceptUiState
 * writes the UI state and derives the notification state from it, so the two flows are always
 * updated together. The notification is null whenever the call is inactive. Until the store emits,
 * the UI flow holds a default inactive state and the notification flow holds null.
 */
package net.ixvilix.android.voip.presentation

import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.domain.model.EndCallReason
import net.ixvilix.android.voip.domain.model.User
import net.ixvilix.android.voip.domain.model.VoipState
import net.ixvilix.android.voip.presentation.mapper.UiVoIpStateMapper
import net.ixvilix.android.voip.presentation.mapper.VoIpNotificationStateMapper
import net.ixvilix.android.voip.presentation.mapper.formatDuration
import net.ixvilix.android.voip.presentation.model.CallNotificationState
import net.ixvilix.android.voip.presentation.model.UiVoIpState
import net.ixvilix.android.voip.R

class VoIpPresenter(
    private val store: VoIpStore,
    private val uiStateMapper: UiVoIpStateMapper,
    private val notificationStateMapper: VoIpNotificationStateMapper,
) {
    /**
     * Initial UI value: call button shown, no user, ended time 0, user picker hidden, no group
     * members, empty end text. These are the same values mapToUiState yields for an inactive call
     * with reason UNSPECIFIED and empty store data.
     */
    private val normalInactiveState: UiVoIpState.Inactive = UiVoIpState.Inactive(
        true,
        null,
        0L,
        false,
        emptyList(),
        String()
    )

    /**
     * Only acceptUiState writes this flow; consumers get the read-only view below.
     */
    private val mutableUiState: MutableStateFlow<UiVoIpState> = MutableStateFlow(normalInactiveState)
    val uiState: StateFlow<UiVoIpState> = mutableUiState.asStateFlow()

    /**
     * Null means no call notification should be shown.
     */
    private val mutableNotificationState = MutableStateFlow<CallNotificationState?>(null)
    val notificationState: StateFlow<CallNotificationState?> = mutableNotificationState.asStateFlow()

    /**
     * Each store state is mapped on the main dispatcher before it reaches acceptUiState, so both
     * flows are written from the main thread.
     */
    private val binder: Binder = bind(Dispatchers.Main.immediate) {
        store.states.map { it.mapToUiState() } bindTo ::acceptUiState
    }

    /**
     * The init block runs after the property initializers above it, so the flows and binder
     * already exist when emissions start arriving.
     */
    init {
        binder.start()
    }

    /**
     * Receives every mapped UI state, stores it and picks the matching notification variant.
     */
    private fun acceptUiState(uiVoIpUiState: UiVoIpState) {
        mutableUiState.value = uiVoIpUiState

        // The branch covers each UI variant. For a personal call, the video flag is true only when
        // both this side and the other side are sending video.
        mutableNotificationState.value = when (uiVoIpUiState) {
            is UiVoIpState.Inactive -> null
            is UiVoIpState.ConnectingCall -> if (uiVoIpUiState.isGroupCall) {
                CallNotificationState.Connecting(
                    null,
                    uiVoIpUiState.groupName,
                    uiVoIpUiState.callStatusString
                )
            } else {
                // A one-to-one call shows the other user's avatar and name.
                CallNotificationState.Connecting(
                    uiVoIpUiState.currentUser.avatarBitmap,
                    uiVoIpUiState.currentUser.name,
                    uiVoIpUiState.callStatusString
                )
            }

            is UiVoIpState.GroupCall -> CallNotificationState.Group(
                uiVoIpUiState.groupName
            )

            is UiVoIpState.IncomingCall -> CallNotificationState.Incoming(
                uiVoIpUiState.currentUser.name,
                uiVoIpUiState.currentUser.avatarBitmap
            )

            is UiVoIpState.PersonalCall -> CallNotificationState.Ongoing(
                uiVoIpUiState.currentUser.avatarBitmap,
                uiVoIpUiState.myVideoState && uiVoIpUiState.otherVideoState,
                uiVoIpUiState.currentUser.name
            )
        }
        uiVoIpUiState.toString()
    }

    /**
     * Maps one store snapshot to a UI state. Every displayed text comes from the string resolver
     * held by uiStateMapper.
     */
    private fun VoIpStore.State.mapToUiState(): UiVoIpState {
        val stringResolver = uiStateMapper.stringResolver
        // Binding callState locally allows the is-checks below to smart-cast it.
        return when (val callState = callState) {
            is VoipState.Inactive -> {
                // The call button is offered only when there is no end reason, for example before
                // any call has ended.
                val isShowCallBtn = callState.reason == EndCallReason.UNSPECIFIED
                // Exhaustive over EndCallReason, so every reason gets an explicit status text.
                val callEndString = when (callState.reason) {
                    EndCallReason.REASON_HANGUP -> stringResolver.resolveString(
                        R.string.voip_call_status_ended
                    )

                    EndCallReason.REASON_DECLINED -> stringResolver.resolveString(
                        R.string.voip_call_status_declined
                    )

                    EndCallReason.REASON_BUSY -> stringResolver.resolveString(
                        R.string.voip_call_status_busy
                    )

                    // No reason means no "call ended" text is shown.
                    EndCallReason.UNSPECIFIED -> ""
                }

                // callEndedTime is passed through unchanged from the store.
                UiVoIpState.Inactive(
                    isShowCallBtn,
                    visibleUser,
                    callEndedTime,
                    isSelectUsersVisible,
                    allUsersInGroup,
                    callEndString
                )
            }

            is VoipState.ConnectingIncoming -> UiVoIpState.IncomingCall(
                visibleUser ?: User(
                    "tmp_user",
                    name = stringResolver.resolveString(R.string.unknown_user)
                ),
                currentCallEndpoint,
                isSelectUsersVisible,
                allUsersInGroup,
                callStatusString = stringResolver.resolveString(R.string.voip_call_status_incoming)
            )

            is VoipState.Connecting, is VoipState.ConnectingOutgoing, is VoipState.CollingOutgoing -> UiVoIpState.ConnectingCall(
                visibleUser ?: User(
                    "tmp_user",
                    name = stringResolver.resolveString(R.string.unknown_user)
                ),
                allUsersInGroup.filter { it.isInCall },
                groupName ?: "",
                allUsersInGroup.count { it.isInCall } > 1,
                currentCallEndpoint,
                isSelectUsersVisible,
                allUsersInGroup,
                callStatusString = if (callState == VoipState.ConnectingOutgoing) {
                    // Only ConnectingOutgoing shows the sending text; Connecting and
                    // CollingOutgoing show the connecting text.
                    stringResolver.resolveString(R.string.voip_call_status_sending)
                } else {
                    stringResolver.resolveString(R.string.voip_call_status_connecting)
                }
            )

            else -> {
                // The number of group members currently in the call decides between the group and
                // personal layouts.
                val onlineCallUsers = allUsersInGroup.count { it.isInCall }
                // A local copy lets every field below read the same media state.
                val mediaState = mediaState

                when {
                    // For example, three members in the call give GroupCall, while one or zero
                    // members give PersonalCall.
                    onlineCallUsers > 1 -> UiVoIpState.GroupCall(
                        mediaState.sendAudio,
                        groupName ?: "",
                        currentCallEndpoint,
                        availableCallEndpoints,
                        callTime = formatDuration(callTimeInSeconds),
                        allUsersInGroup.filter { it.isInCall },
                        isSelectUsersVisible,
                        allUsersInGroup,
                        callStatusString = if (callState == VoipState.Connecting) {
                            // A group in the Connecting state still shows the connecting text.
                            stringResolver.resolveString(R.string.voip_call_status_connecting)
                        } else {
                            // Any other state reaching this branch is treated as active.
                            stringResolver.resolveString(R.string.voip_call_status_active)
                        }

                    )

                    else -> UiVoIpState.PersonalCall(
                        mediaState.sendAudio,
                        mediaState.sendVideo,
                        visibleUser?.mediaState?.sendAudio ?: true,
                        visibleUser?.mediaState?.sendVideo ?: false,
                        (visibleUser?.mediaState?.sendVideo ?: false) && !mediaState.sendVideo,
                        mediaState.videoWidth,
                        mediaState.videoHeight,
                        currentCallEndpoint,
                        availableCallEndpoints,
                        visibleUser ?: User(""),
                        isShowControlView,
                        isProximityEnabled && currentCallEndpoint?.type == net.ixvilix.android.voip.domain.model.SpeakerState.EARPIECE && !mediaState.sendVideo,
                        formatDuration(callTimeInSeconds),
                        isSelectUsersVisible,
                        allUsersInGroup,
                        callStatusString = if (callState == VoipState.Connecting || callState == VoipState.CollingOutgoing) {
                            // A personal call that is Connecting or CollingOutgoing shows the
                            // connecting text, matching the text used in the connecting branch.
                            stringResolver.resolveString(R.string.voip_call_status_connecting)
                        } else if (callState == VoipState.ConnectingOutgoing) {
                            // ConnectingOutgoing shows the sending text here as well, as in the
                            // connecting branch.
                            stringResolver.resolveString(R.string.voip_call_status_sending)
                        } else {
                            // Any remaining call state is shown as active.
                            stringResolver.resolveString(R.string.voip_call_status_active)
                        }
                    )
                }
            }
        }
    }
}
