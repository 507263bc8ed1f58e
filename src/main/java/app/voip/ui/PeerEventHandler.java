/*
 * Applies VoIP events to a VoipViewModel: each handler is built with one type number, and accept
 * casts the incoming object to the event class that number selects, then updates the view model's
 * value holders (callState, media flags, peerUser) and its peerStates and peerMediaStates maps,
 * keyed by peer id. Most branches then call updatePeerInfos so the peer list is rebuilt from those
 * maps, and updateCallStatusText to refresh the status line. Types 7 to 9 go to static methods on
 * VoipViewModel, and any type above 12 is handled as a peer media change.
 */
package app.voip.ui;

import ai.myfamily.android.App;
import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.core.voip.CustomConsumer;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.core.voip.event.AskChangeMediaStateEvent;
import ai.myfamily.android.core.voip.event.CallAnsweredEvent;
import ai.myfamily.android.core.voip.event.CallDeclinedEvent;
import ai.myfamily.android.core.voip.event.LineBusyEvent;
import ai.myfamily.android.core.voip.event.MediaStateChangedEvent;
import ai.myfamily.android.core.voip.event.OfferCallAckEvent;
import ai.myfamily.android.core.voip.event.PeerAddedEvent;
import ai.myfamily.android.core.voip.event.PeerMediaStateChangedEvent;
import ai.myfamily.android.core.voip.event.PeerRemovedEvent;
import ai.myfamily.android.core.voip.event.PeerStateChangedEvent;
import ai.myfamily.android.core.voip.event.VisiblePeerChangedEvent;
import ai.myfamily.android.core.voip.event.VoipEvent;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.common.NotificationHelper;

import java.util.Date;

import model.ConnectionState;
import model.TextResource;

/**
 * Passes VoIP events to a {@link VoipViewModel}.
 * The type given at construction selects which kind of event is handled.
 *
 * @see VoipViewModel
 */
public final class PeerEventHandler implements CustomConsumer {
    /**
     * View model that the branches of accept read and update.
     */
    public final VoipViewModel viewModel;
    /**
     * Event kind: 1 peer removed, 2 peer state change, 3 offer acknowledged, 5 answered, 6
     * declined, 7 hung up, 8 started, 9 incoming, 10 line busy, 11 local media change, 12 peer
     * added, any other value peer media change.
     */
    public final int type;

    public PeerEventHandler(VoipViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    /**
     * Handles an event according to the handler's type.
     * @param object the {@link VoipEvent}
     *
     * @see VoipViewModel
     */
    @Override
    public void accept(Object object) {
        // Each branch casts again to its own event class, so a handler must only be given events
        // of the class its type selects, or a ClassCastException is thrown.
        VoipEvent event = (VoipEvent) object;
        switch (type) {
            case 0:
                AskChangeMediaStateEvent askEvent = (AskChangeMediaStateEvent) event;
                break;
            case 1:
                PeerRemovedEvent removedEvent = (PeerRemovedEvent) event;
                viewModel.handlePeerRemoved(removedEvent);
                break;
            case 2:
                PeerStateChangedEvent stateEvent = (PeerStateChangedEvent) event;
                // While the call is not yet ACTIVE, the first peer reported CONNECTED starts it:
                // the state becomes ACTIVE, callStartTime is stamped and updateCallDuration runs;
                // later CONNECTED events skip this block.
                if (viewModel.callState.getValue() != ConnectionState.ACTIVE) {
                    // at least one of peers has successfully connected to this client
                    if (stateEvent.state == VoipPeerInfo.VoipPeerState.CONNECTED) {
                        if (viewModel.callState.getValue() != ConnectionState.ACTIVE) {
                            viewModel.callState.setValue(ConnectionState.ACTIVE);
                            viewModel.callStartTime = new Date();
                            viewModel.updateCallDuration();
                        }
                        viewModel.updateCallStatusText(null);
                    }
                }

                // Stored for every state event, whether or not the call just became active, so the
                // peer list always reflects the latest state.
                viewModel.peerStates.put(stateEvent.peerId, stateEvent.state);
                viewModel.updatePeerInfos();
                break;
            case 3:
                OfferCallAckEvent offerEvent = (OfferCallAckEvent) event;
                // An offer acknowledgement never moves an ACTIVE call back; otherwise the call
                // shows as outgoing, and the acknowledged peer is marked CALLING either way.
                if (viewModel.callState.getValue() != ConnectionState.ACTIVE) {
                    viewModel.callState.setValue(ConnectionState.CALLING_OUTGOING);
                }
                viewModel.updateCallStatusText(null);
                viewModel.peerStates.put(offerEvent.peerId, VoipPeerInfo.VoipPeerState.CALLING);
                viewModel.updatePeerInfos();
                break;
            case 4:
                VisiblePeerChangedEvent visEvent = (VisiblePeerChangedEvent) event;
                break;
            case 5:
                CallAnsweredEvent acceptedEvent = (CallAnsweredEvent) event;
                // An answer moves the call to CONNECTING unless it is already ACTIVE; the pending
                // callTimeout runnable is removed from mainHandler so it cannot fire after the
                // answer.
                if (viewModel.callState.getValue() != ConnectionState.ACTIVE) {
                    viewModel.callState.setValue(ConnectionState.CONNECTING);
                }
                viewModel.mainHandler.removeCallbacks(viewModel.callTimeout);
                viewModel.updateCallStatusText(null);
                boolean mNannyMode = acceptedEvent.isNanny;
                // Nanny answers and admin mode stop here; only an ordinary answer goes on to start
                // BackgroundCallService with the answer action.
                if (mNannyMode || viewModel.isAdminMode) return;
                NotificationHelper.log(Log.DEBUG, "VoipViewModel", "Stoping bg call service");
                // peerLogin is null when no peer user is known yet, and is then sent as a null
                // extra.
                String peerLogin =
                        viewModel.peerUser.getValue() == null
                                ? null
                                : viewModel.peerUser.getValue().getLogin();
                Intent intent =
                        new Intent(App.instance, BackgroundCallService.class);
                intent.putExtra(
                        "ACTION_FIELD",
                        "ai.myfamily.android.action.VOIP_ANSWER_VIEWMODEL_ACTION");
                // Call id and group id are sent as null and the timestamp as 0; only the peer id
                // carries a value.
                intent.putExtra("INTENT_VOIP_CALL_ID", (String) null);
                intent.putExtra("INTENT_VOIP_PEER_ID", peerLogin);
                intent.putExtra("INTENT_VOIP_TS", 0L);

                intent.putExtra("intent_group_id", (String) null);
                // ContextCompat chooses startForegroundService or startService according to the
                // platform level.
                ContextCompat.startForegroundService(App.instance, intent);
                break;

            case 6:
                CallDeclinedEvent declineEvent = (CallDeclinedEvent) event;
                // With no peers tracked the whole call is shown as refused; otherwise the decline
                // becomes a PeerRemovedEvent with an empty third argument and goes through the
                // same removal path as type 1.
                if (viewModel.peerStates.isEmpty()) {
                    viewModel.updateCallStatusText(TextResource.TXT_REFUSED);
                } else {
                    viewModel.handlePeerRemoved(new PeerRemovedEvent(declineEvent.isNanny, declineEvent.peerId, ""));
                }
                break;
            case 7:
                VoipViewModel.handleCallHungup(viewModel, event);
                break;
            case 8:
                VoipViewModel.handleCallStarted(viewModel, event);
                break;
            case 9:
                VoipViewModel.handleIncomingCall(viewModel, event);
                break;
            case 10:
                LineBusyEvent busyEvent = (LineBusyEvent) event;
                // The busy text appears only when no peers are tracked; callerName then takes the
                // name of the first entry in allPeerInfos whose login equals the busy peer id, and
                // stays unchanged if none matches.
                if (viewModel.peerStates.isEmpty()) {
                    viewModel.updateCallStatusText(TextResource.TXT_BUSY);
                }
                for (VoipPeerInfo peerInfo : viewModel.allPeerInfos.getValue()) {
                    if (peerInfo.user.getLogin().equals(busyEvent.peerId)) {
                        viewModel.callerName.setValue(peerInfo.user.getName());
                        break;
                    }
                }
                break;
            case 11:
                MediaStateChangedEvent mediaStateChangedEvent = (MediaStateChangedEvent) event;
                // This branch only ever shows the preview, when local video sending is off; it
                // never hides it.
                if (!mediaStateChangedEvent.mediaState.sendVideo)
                    viewModel.videoPreviewVisible.setValue(true);
                viewModel.sendAudioEnabled.setValue(mediaStateChangedEvent.mediaState.sendAudio);
                // receiveAudioEnabled takes the speakerphone flag and receiveVideoEnabled the
                // front-facing flag of the new local media state.
                viewModel.receiveAudioEnabled.setValue(
                        mediaStateChangedEvent.mediaState.speakerphoneOn);
                viewModel.sendVideoEnabled.setValue(mediaStateChangedEvent.mediaState.sendVideo);
                viewModel.receiveVideoEnabled.setValue(
                        mediaStateChangedEvent.mediaState.frontFacing);
                int videoWidth = mediaStateChangedEvent.mediaState.videoWidth;
                int videoHeight = mediaStateChangedEvent.mediaState.videoHeight;
                viewModel.updateCallStatusText(null);
                break;
            case 12:
                PeerAddedEvent peerAddedEvent = (PeerAddedEvent) event;
                // A new peer starts as CONNECTING with a fresh VoipMediaState, replacing any
                // earlier entries under the same id.
                viewModel.peerStates.put(peerAddedEvent.peerId, VoipPeerInfo.VoipPeerState.CONNECTING);
                viewModel.peerMediaStates.put(peerAddedEvent.peerId, new VoipMediaState());
                // An admin peer becomes the call initiator; a later admin peer overwrites it.
                if (peerAddedEvent.isAdmin) {
                    viewModel.callInitiatorLogin = peerAddedEvent.peerId;
                }
                // peerUser is only replaced inside a group, and only when none is set yet or the
                // current one is a group member; for example, with peerUser null the added peer's
                // user is loaded from userRepository.
                if (viewModel.currentGroup != null) {
                    if (viewModel.peerUser.getValue() == null
                            || viewModel.currentGroup.getMembers().contains(viewModel.peerUser.getValue().getLogin())) {
                        viewModel.peerUser.setValue(viewModel.userRepository.getUser(peerAddedEvent.peerId));
                    }
                }
                viewModel.updatePeerInfos();
                break;
            default:
                PeerMediaStateChangedEvent mediaEvent = (PeerMediaStateChangedEvent) event;
                // Only events for the visible peer touch the local video flags, preview and
                // status; every event still stores the new state in peerMediaStates below.
                if (mediaEvent.visible) {
                    // The peer has stopped video: if this side sends video and the peer was
                    // sending or rejected video, toggleVideo is called, and a pending change
                    // request is cleared when the peer had been sending.
                    if (!mediaEvent.newState.sendVideo) {
                        if (viewModel.sendVideoEnabled.getValue()
                                && (mediaEvent.oldState.sendVideo || mediaEvent.rejectVideo)
                        ) {
                            viewModel.toggleVideo();
                        }
                        if (mediaEvent.oldState.sendVideo) {
                            viewModel.changeRequestPending.setValue(false);
                        }
                    } else if (!viewModel.sendVideoEnabled.getValue()
                            && !mediaEvent.oldState.sendVideo
                            && mediaEvent.newState.sendVideo
                    ) {
                        // The peer started video while this side sends none, so a change request
                        // is marked pending.
                        viewModel.changeRequestPending.setValue(true);
                    }
                    int videoWidth2 = mediaEvent.newState.videoWidth;
                    if (videoWidth2 > 0) {
                        mediaEvent.newState.videoWidth.intValue();
                    }
                    int videoHeight2 = mediaEvent.newState.videoHeight;
                    if (videoHeight2 > 0) {
                        mediaEvent.newState.videoHeight.intValue();
                    }
                    viewModel.localMediaState.setValue(mediaEvent.newState);
                    viewModel.updateCallStatusText(null);

                    // In admin mode the preview is also shown whenever the visible peer's new
                    // state has no video.
                    if (viewModel.isAdminMode && !mediaEvent.newState.sendVideo) {
                        viewModel.videoPreviewVisible.setValue(true);
                    }
                }
                viewModel.peerMediaStates.put(mediaEvent.peerId, mediaEvent.newState.copy());
                viewModel.updatePeerInfos();
                break;
        }
    }
}
