/*
 * Bundles the network, database and socket data sources, the service starter, the status presenter
 * and an error reporter, and defines the closed set of Message types. VoIpStoreImpl reads these
 * fields while assembling the call store. The socket data source goes to the bootstrapper and the
 * status presenter to the reducer. The remaining dependencies are handed to each executor it
 * creates. Events without data are plain objects, while the rest are data classes carrying ids,
 * users, endpoints, media state or call timing.
 */
package net.ixvilix.android.voip.domain.impl

import net.ixvilix.android.voip.data.api.VoIpDatabaseDataSource
import net.ixvilix.android.voip.data.api.VoIpNetworkDataSource
import net.ixvilix.android.voip.data.repository.VoIpSocketDataSourceImpl
import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.domain.model.EndCallReason
import net.ixvilix.android.voip.domain.model.Peer
import net.ixvilix.android.voip.domain.model.User
import net.ixvilix.android.voip.domain.model.VoipMediaState
import net.ixvilix.android.voip.domain.model.VoipPeerState
import reporting.ErrorReporter

/**
 * It builds no store itself and only holds dependencies. The fields are internal so the store
 * assembly in the same module can read them.
 */
internal class VoIpStoreFactory(
    internal val networkDataSource: VoIpNetworkDataSource,
    internal val databaseDataSource: VoIpDatabaseDataSource,
    internal val serviceStarter: VoIpServiceStarterImpl,
    internal val socketDataSource: VoIpSocketDataSourceImpl,
    internal val statusPresenter: VoIpStatusPresenterImpl,
    internal val stateHolder: ErrorReporter
) {

    /**
     * Because the interface is sealed, a when over Message is exhaustive, and adding a subtype
     * forces every such when to handle it. The object subtypes are singletons, so they compare by
     * identity.
     */
    internal sealed interface Message {
        object EndCallReasonReleased : Message
        object Answered : Message
        data class UsersUpdated(val users: ArrayList<User>) : Message
        data class CurrentCallEndpointUpdated(val endpoint: CallEndpoint) : Message
        data class AvailableCallEndpointsUpdated(val endpoints: ArrayList<CallEndpoint>) : Message
        data class ToggleProximitySensor(val isNear: Boolean) : Message
        data class SelectUser(val userId: String) : Message
        data class SetAdmin(val adminId: String) : Message
        data class ToggleSelectUsersVisible(val isVisible: Boolean) : Message
        data class UpdateVisibleUser(val userId: String) : Message
        data class RemovePeer(val peerId: String) : Message
        /**
         * Carries both the end reason and a Long timestamp, while CallTimeUpdated below reports
         * elapsed call time as whole seconds in an Int.
         */
        data class CallEnded(val reason: EndCallReason, val ts: Long): Message
        data class CallTimeUpdated(val seconds: Int): Message
        object SetBackFacingRequested : Message
        object SetFrontFacingRequested : Message
        /**
         * The peer state is nullable, so an acknowledgement can arrive without any known
         * connection state, unlike PeerConnectionStateChanged where it is required.
         */
        data class OfferCallAckReceived(val peerId: String, val peerState: VoipPeerState?): Message
        data class PeerConnectionStateChanged(
            val peerId: String,
            val state: VoipPeerState
        ) : Message

        data class PeerCreated(
            val peerId: String,
            val peerState: Peer.PeerState
        ) : Message

        data class OpenGroupCallScreen(
            val groupId: String,
            val groupName: String,
            val groupUsers: List<User>
        ) : Message

        data class OpenNannyScreen(
            val groupId: String,
            val visiblePeer: User,
            val groupUsers: ArrayList<User>
        ) : Message

        /**
         * A call can start without a group, because groupId and groupUsers are nullable. groupName
         * and the admin and user ids are always present.
         */
        data class StartCall(
            val callId: String,
            val adminId: String,
            val userId: String,
            val isNanny: Boolean,
            val groupName: String,
            val groupId: String?,
            val groupUsers: List<User>?,
        ) : Message

        /**
         * Wraps the bootstrapper's OfferCall action together with the group name and user list
         * shown for that offer.
         */
        data class Offer(val msg: VoIpBootstrapper.Action.OfferCall, val groupName: String, val users: List<User>,) : Message
        data class MyMediaStateChanged(val newMediaState: VoipMediaState) : Message
        data class PeerMediaStateChanged(val peerId: String, val newMediaState: VoipMediaState) : Message
        /**
         * Adds a single offer, while RemoveOfferMsg takes a list, so several pending offers can be
         * dropped in one message.
         */
        data class AddOfferMsg(val msg: VoIpBootstrapper.Action.OfferCall) : Message
        data class RemoveOfferMsg(val msgList: List<VoIpBootstrapper.Action.OfferCall>) : Message
        data class AddPeerMsgToList(val msg: VoIpBootstrapper.Action.AddPeer) : Message
        data class AddIceCandidateMsg(val msg: VoIpBootstrapper.Action.IceCandidateMsg) : Message
        object ClearPeerMsgList : Message
        object ToggleShowControlView : Message
        /**
         * Pairs an end reason with a call request id that may be null when no request id is known.
         */
        data class AddEndCallRequestId(
            val reason: EndCallReason,
            val callRequestId: String?
        ) : Message
    }
}
