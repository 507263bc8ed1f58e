/*
 * Declares the contract of a call-screen store built on MVIKotlin: the UI sends Intent values in
 * and reads one immutable State snapshot out. Because the label type is Nothing, the store emits
 * no one-off events, so anything the UI must react to has to appear in State fields. Intents
 * without parameters are singleton objects, and intents that carry data are data classes compared
 * by value.
 */
package net.ixvilix.android.voip.domain.api

import com.arkivanov.mvikotlin.core.store.Store
import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.domain.model.User
import net.ixvilix.android.voip.domain.model.VoipMediaState
import net.ixvilix.android.voip.domain.model.VoipState
import org.webrtc.SurfaceViewRenderer

internal interface VoIpStore : Store<VoIpStore.Intent, VoIpStore.State, Nothing> {

    /**
     * Every property is a val, so a change means building a new State, for example with copy. The
     * generated equals compares all fields, including the nested lists and maps.
     */
    data class State(
        val isNanny: Boolean,
        val callId: String?,
        val groupId: String?,
        val groupName: String?,
        val incomingCallRequestId: String?,
        val adminId: String?,
        val offers: List<DatachannelPublishAction>,
        val addPeerMsgList: List<AddPeerMsg>,
        val iceCandidateMsgMap: Map<String, List<DatachannelPublishAction>>,
        val endedCallRequestIds: Map<String, String>,
        val mediaState: VoipMediaState,
        val currentCallEndpoint: CallEndpoint?,
        val availableCallEndpoints: List<CallEndpoint>,
        val peerList: Map<String, User>,
        val visibleUser: User?,
        val allUsersInGroup: List<User>,
        val callState: VoipState,
        val callEndedTime: Long,
        val isSelectUsersVisible: Boolean,
        val isShowControlView: Boolean,
        val isProximityEnabled: Boolean,
        val callTimeInSeconds: Int,
        val isRequestedFrontNannyCamera: Boolean,
        val isRequestedBackNannyCamera: Boolean,
    )

    /**
     * Sealed, so a when over Intent can cover every case without an else branch. Adding an intent
     * then makes such a when fail to compile until the new case is handled.
     */
    sealed interface Intent {
        object ToggleMicBtn : Intent
        object ToggleVideoBtn : Intent
        data class ToggleAudioSourceBtn(val audioSource: String) : Intent
        object ToggleBackFacingBtn : Intent
        object ToggleFrontFacingBtn : Intent
        object ToggleHangupBtn : Intent
        object ToggleRejectVideoBtn : Intent
        object ToggleCallToAddedPeersBtn : Intent
        object ToggleHideAddPeerBtn : Intent
        object ToggleShowAddPeerBtn : Intent
        object ToggleSelectAllUsersBtn : Intent
        object ToggleShowControlViewBtn : Intent
        data class SelectUser(val userId: String) : Intent
        object StartEndedCall : Intent
        data class OpenNannyScreen(
            val groupId: String,
            val userId: String
        ) : Intent

        object AnswerCall : Intent
        data class HangupUser(
            val peerId: String
        ) : Intent

        data class StartCall(
            val groupId: String,
            val userId: String,
            val isNanny: Boolean
        ) : Intent

        data class OpenGroupCallScreen(val groupId: String) : Intent

        data class ToggleProximitySensor(val isNear: Boolean) : Intent

        /**
         * The intent carries the WebRTC SurfaceViewRenderer view itself. The matching
         * RemoveLocalSurface and RemoveRemoteSurface intents carry no renderer.
         */
        data class AddLocalSurface(val localRenderer: SurfaceViewRenderer) : Intent

        data class AddRemoteSurface(val remoteRenderer: SurfaceViewRenderer) : Intent

        object RemoveLocalSurface : Intent

        object RemoveRemoteSurface : Intent
    }
}
