package app.voip.ui;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.core.voip.CustomConsumer;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.core.voip.action.AnswerCallAction;
import ai.myfamily.android.core.voip.action.ChangeMediaStateAction;
import ai.myfamily.android.core.voip.action.DeclineCallAction;
import ai.myfamily.android.core.voip.action.HangupCallAction;
import ai.myfamily.android.core.voip.action.StartCallAction;
import ai.myfamily.android.core.voip.action.VoipAction;
import ai.myfamily.android.core.voip.event.AskChangeMediaStateEvent;
import ai.myfamily.android.core.voip.event.CallAnsweredEvent;
import ai.myfamily.android.core.voip.event.CallDeclinedEvent;
import ai.myfamily.android.core.voip.event.CallHungupEvent;
import ai.myfamily.android.core.voip.event.CallStartedEvent;
import ai.myfamily.android.core.voip.event.IncomingCallEvent;
import ai.myfamily.android.core.voip.event.LineBusyEvent;
import ai.myfamily.android.core.voip.event.MediaStateChangedEvent;
import ai.myfamily.android.core.voip.event.OfferCallAckEvent;
import ai.myfamily.android.core.voip.event.PeerAddedEvent;
import ai.myfamily.android.core.voip.event.PeerMediaStateChangedEvent;
import ai.myfamily.android.core.voip.event.PeerRemovedEvent;
import ai.myfamily.android.core.voip.event.PeerStateChangedEvent;
import ai.myfamily.android.core.voip.event.VisiblePeerChangedEvent;
import ai.myfamily.android.core.voip.event.VoipEvent;
import ai.myfamily.android.view.activities.nanny.RadioNannyStartActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import model.ConnectionState;
import model.TextResource;

import repository.GroupRepository;
import repository.MasterRepo;
import repository.SocketRepository;
import repository.UserRepository;
import repository.VoipRepository;

/**
 * State of the call screens, fed by the VoipEvents of VoipRepository. isAdminMode marks the radio
 * nanny model (GroupVoipViewModel); it only handles nanny events and the call model only the
 * others.
 */
public class VoipViewModel extends ViewModel {
    public static final long CALL_TIMEOUT_MS = 60000L;

    public final SocketRepository socketRepository;
    public final MasterRepo session;
    public final UserRepository userRepository;
    public final GroupRepository groupRepository;
    public final VoipRepository voipGateway;
    public final boolean isAdminMode;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final MutableLiveData<ConnectionState> callState = new MutableLiveData<>(ConnectionState.INACTIVE);
    public final MutableLiveData<String> callId = new MutableLiveData<>();
    public final MutableLiveData<String> durationText = new MutableLiveData<>("");
    public final MutableLiveData<AbstractUser> peerUser = new MutableLiveData<>();
    public final MutableLiveData<List<VoipPeerInfo>> connectedPeerInfos = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<VoipPeerInfo>> allPeerInfos = new MutableLiveData<>(new ArrayList<>());
    /**
     * Media state of the visible peer.
     */
    public final MutableLiveData<VoipMediaState> localMediaState = new MutableLiveData<>(new VoipMediaState());
    public final MutableLiveData<Boolean> peerAudioActive = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> changeRequestPending = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> sendAudioEnabled = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> receiveAudioEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> sendVideoEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> receiveVideoEnabled = new MutableLiveData<>(true);
    public final MutableLiveData<TextResource> callStatusText = new MutableLiveData<>(TextResource.TXT_BLANK);
    public final MutableLiveData<Boolean> videoPreviewVisible = new MutableLiveData<>(true);
    public final MutableLiveData<String> callerName = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> groupCallPending = new MutableLiveData<>(false);

    public final ArrayList<String> pendingPeerLogins = new ArrayList<>();
    public final HashMap<String, VoipPeerInfo.VoipPeerState> peerStates = new HashMap<>();
    public final HashMap<String, VoipMediaState> peerMediaStates = new HashMap<>();
    public final ArrayList<AbstractUser> groupMembers = new ArrayList<>();
    public final HashMap<Class, CustomConsumer> eventHandlers = new HashMap<>();
    public final CallTask callTimeout = new CallTask(this, 0);
    public final CallTask durationTask = new CallTask(this, 1);

    public String ownLogin;
    public String callInitiatorLogin;
    public Date callStartTime;
    public Group currentGroup;
    public IncomingCallEvent incomingCall;
    public Runnable pendingAction;

    public VoipViewModel(SocketRepository socketRepository, MasterRepo masterRepository, UserRepository userRepository,
                         GroupRepository groupRepository, VoipRepository voipRepository, boolean isAdminMode) {
        this.socketRepository = socketRepository;
        this.session = masterRepository;
        this.userRepository = userRepository;
        this.groupRepository = groupRepository;
        this.voipGateway = voipRepository;
        this.isAdminMode = isAdminMode;
        this.ownLogin = masterRepository.getLogin();
        eventHandlers.put(AskChangeMediaStateEvent.class, new PeerEventHandler(this, 0));
        eventHandlers.put(PeerRemovedEvent.class, new PeerEventHandler(this, 1));
        eventHandlers.put(PeerStateChangedEvent.class, new PeerEventHandler(this, 2));
        eventHandlers.put(OfferCallAckEvent.class, new PeerEventHandler(this, 3));
        eventHandlers.put(VisiblePeerChangedEvent.class, new PeerEventHandler(this, 4));
        eventHandlers.put(CallAnsweredEvent.class, new PeerEventHandler(this, 5));
        eventHandlers.put(CallDeclinedEvent.class, new PeerEventHandler(this, 6));
        eventHandlers.put(CallHungupEvent.class, new PeerEventHandler(this, 7));
        eventHandlers.put(CallStartedEvent.class, new PeerEventHandler(this, 8));
        eventHandlers.put(IncomingCallEvent.class, new PeerEventHandler(this, 9));
        eventHandlers.put(LineBusyEvent.class, new PeerEventHandler(this, 10));
        eventHandlers.put(MediaStateChangedEvent.class, new PeerEventHandler(this, 11));
        eventHandlers.put(PeerAddedEvent.class, new PeerEventHandler(this, 12));
        eventHandlers.put(PeerMediaStateChangedEvent.class, new PeerEventHandler(this, 13));
        // The models live as long as the app (the providers are single instances), so they
        // observe the repositories forever.
        voipRepository.iceServersLiveData.observeForever(new VoipEventObserver(this, 0));
        masterRepository.loginResult.observeForever(new VoipEventObserver(this, 1));
        masterRepository.signupResult.observeForever(new VoipEventObserver(this, 1));
        groupRepository.selectedGroup.observeForever(new VoipEventObserver(this, 2));
        userRepository.userLiveData.observeForever(new VoipEventObserver(this, 3));
    }

    public final void dispatchAction(VoipAction action) {
        voipGateway.voipController.onAction(action);
    }

    public final void selectPeer(AbstractUser user) {
        peerUser.setValue(user);
        updatePeerInfos();
    }

    public final void setCurrentGroup(Group group) {
        currentGroup = group;
        groupMembers.clear();
        if (group != null) {
            for (String login : group.getMembers()) {
                if (login.equals(ownLogin)) continue;
                AbstractUser user = userRepository.getUser(login);
                if (user != null) groupMembers.add(user);
            }
        }
        updatePeerInfos();
    }

    /**
     * Calls the selected member. A nanny session only listens, so it starts with the microphone
     * off.
     */
    public final void startCallWithSelectedPeer() {
        if (callState.getValue() != ConnectionState.INACTIVE || peerUser.getValue() == null) return;
        startCall();
        mainHandler.post(new PeerAddTask(this, 0));
    }

    /**
     * Calls the members picked in the list, or adds them to the running call.
     */
    public final void callGroup() {
        groupCallPending.setValue(false);
        if (callState.getValue() == ConnectionState.INACTIVE) startCall();
        mainHandler.post(new PeerAddTask(this, 1));
    }

    public final void startCall() {
        VoipMediaState state = new VoipMediaState();
        state.sendAudio = !isAdminMode;
        String groupId = currentGroup != null ? currentGroup.groupId : null;
        callInitiatorLogin = ownLogin;
        dispatchAction(new StartCallAction(isAdminMode, UUID.randomUUID().toString(), groupId, state));
    }

    public final void answerIncomingCall() {
        if (callState.getValue() != ConnectionState.CONNECTING_INCOMING || incomingCall == null) return;
        VoipMediaState state = new VoipMediaState();
        state.sendAudio = true;
        dispatchAction(new AnswerCallAction(isAdminMode, incomingCall.callId, state));
    }

    /**
     * A call that still rings here is declined, any other is hung up.
     */
    public final void hangupCall() {
        ConnectionState state = callState.getValue();
        if (state == ConnectionState.INACTIVE) return;
        String id = callId.getValue();
        if (state == ConnectionState.CONNECTING_INCOMING) {
            dispatchAction(new DeclineCallAction(isAdminMode, id));
        } else {
            dispatchAction(new HangupCallAction(isAdminMode, id));
        }
    }

    public final VoipMediaState currentMediaState() {
        VoipMediaState state = new VoipMediaState();
        state.sendAudio = Boolean.TRUE.equals(sendAudioEnabled.getValue());
        state.speakerphoneOn = Boolean.TRUE.equals(receiveAudioEnabled.getValue());
        state.sendVideo = Boolean.TRUE.equals(sendVideoEnabled.getValue());
        state.frontFacing = Boolean.TRUE.equals(receiveVideoEnabled.getValue());
        return state;
    }

    public final void sendMediaState(VoipMediaState state, boolean rejectVideo) {
        dispatchAction(new ChangeMediaStateAction(isAdminMode, state, rejectVideo));
    }

    /**
     * Turning video off while the peer asks for it declines the peer's video.
     */
    public final void setVideoEnabled(boolean enabled) {
        boolean reject = !enabled && Boolean.TRUE.equals(changeRequestPending.getValue());
        changeRequestPending.setValue(false);
        VoipMediaState state = currentMediaState();
        state.sendVideo = enabled;
        sendMediaState(state, reject);
    }

    public final void toggleVideo() {
        setVideoEnabled(!Boolean.TRUE.equals(sendVideoEnabled.getValue()));
    }

    public final void toggleVideoPreview() {
        videoPreviewVisible.setValue(!Boolean.TRUE.equals(videoPreviewVisible.getValue()));
    }

    public final void updateCallDuration() {
        mainHandler.removeCallbacks(durationTask);
        if (callState.getValue() != ConnectionState.ACTIVE || callStartTime == null) return;
        long seconds = (System.currentTimeMillis() - callStartTime.getTime()) / 1000;
        durationText.setValue(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        mainHandler.postDelayed(durationTask, 1000L);
    }

    /**
     * With no text given, the text follows the call state.
     */
    public final void updateCallStatusText(TextResource text) {
        if (text != null) {
            callStatusText.setValue(text);
            return;
        }
        ConnectionState state = callState.getValue();
        if (state == ConnectionState.ACTIVE) {
            VoipMediaState peer = localMediaState.getValue();
            boolean video = Boolean.TRUE.equals(sendVideoEnabled.getValue()) || (peer != null && peer.sendVideo);
            callStatusText.setValue(video ? TextResource.TXT_VIDEO : TextResource.TXT_AUDIO);
        } else if (state == ConnectionState.CALLING_OUTGOING) {
            callStatusText.setValue(TextResource.TXT_CALLING);
        } else if (state == ConnectionState.CONNECTING_INCOMING) {
            callStatusText.setValue(TextResource.TXT_INCOMING);
        } else if (state == ConnectionState.CONNECTING || state == ConnectionState.CONNECTING_OUTGOING) {
            callStatusText.setValue(TextResource.TXT_CONNECTING);
        }
    }

    public final void handlePeerRemoved(PeerRemovedEvent event) {
        peerStates.remove(event.peerId);
        peerMediaStates.remove(event.peerId);
        pendingPeerLogins.remove(event.peerId);
        AbstractUser peer = peerUser.getValue();
        if (peer != null && peer.getLogin().equals(event.peerId) && !peerStates.isEmpty()) {
            peerUser.setValue(userRepository.getUser(peerStates.keySet().iterator().next()));
        }
        updatePeerInfos();
    }

    /**
     * allPeerInfos lists the members of the current group and every peer of the call;
     * connectedPeerInfos only the peers of the call.
     */
    public final void updatePeerInfos() {
        ArrayList<VoipPeerInfo> all = new ArrayList<>();
        ArrayList<VoipPeerInfo> connected = new ArrayList<>();
        ArrayList<AbstractUser> users = new ArrayList<>(groupMembers);
        for (String login : peerStates.keySet()) {
            boolean listed = false;
            for (AbstractUser user : users) {
                if (user.getLogin().equals(login)) listed = true;
            }
            AbstractUser user = listed ? null : userRepository.getUser(login);
            if (user != null) users.add(user);
        }
        boolean audio = false;
        for (AbstractUser user : users) {
            String login = user.getLogin();
            VoipPeerInfo.VoipPeerState state = peerStates.get(login);
            VoipMediaState media = peerMediaStates.get(login);
            boolean synced = currentGroup == null || user.isUserSynchronized(currentGroup.groupId, ownLogin);
            VoipPeerInfo info = new VoipPeerInfo((User) user, state != null ? state : VoipPeerInfo.VoipPeerState.DISCONNECTED,
                    media != null ? media : new VoipMediaState(), login.equals(callInitiatorLogin), synced);
            all.add(info);
            if (state != null) {
                connected.add(info);
                audio |= info.mediaState.sendAudio;
            }
        }
        allPeerInfos.setValue(all);
        connectedPeerInfos.setValue(connected);
        peerAudioActive.setValue(audio);
    }

    public final void startCallService(String action, String peerLogin) {
        Intent intent = new Intent(App.instance, BackgroundCallService.class);
        intent.putExtra("ACTION_FIELD", action);
        intent.putExtra("INTENT_VOIP_CALL_ID", callId.getValue());
        intent.putExtra("INTENT_VOIP_PEER_ID", peerLogin);
        ContextCompat.startForegroundService(App.instance, intent);
    }

    /**
     * An outgoing call shows its ongoing notification through the call service.
     */
    public static void handleCallStarted(VoipViewModel viewModel, VoipEvent event) {
        CallStartedEvent started = (CallStartedEvent) event;
        viewModel.callId.setValue(started.callId);
        viewModel.peerStates.clear();
        viewModel.peerMediaStates.clear();
        viewModel.callState.setValue(ConnectionState.CONNECTING_OUTGOING);
        viewModel.updateCallStatusText(null);
        viewModel.mainHandler.removeCallbacks(viewModel.callTimeout);
        viewModel.mainHandler.postDelayed(viewModel.callTimeout, CALL_TIMEOUT_MS);
        AbstractUser peer = viewModel.peerUser.getValue();
        if (!viewModel.isAdminMode && peer != null) {
            viewModel.startCallService("ai.myfamily.android.action.VOIP_START_CALL_ACTION", peer.getLogin());
        }
    }

    public static void handleIncomingCall(VoipViewModel viewModel, VoipEvent event) {
        IncomingCallEvent incoming = (IncomingCallEvent) event;
        if (viewModel.callState.getValue() != ConnectionState.INACTIVE) return;
        viewModel.incomingCall = incoming;
        viewModel.callId.setValue(incoming.callId);
        viewModel.callInitiatorLogin = incoming.isAdmin ? incoming.peerId : null;
        viewModel.peerStates.clear();
        viewModel.peerMediaStates.clear();
        viewModel.peerUser.setValue(viewModel.userRepository.getUser(incoming.peerId));
        viewModel.callState.setValue(ConnectionState.CONNECTING_INCOMING);
        viewModel.updateCallStatusText(null);
        viewModel.updatePeerInfos();
        // An open screen observes the call state and starts the call or nanny service itself
        // (ActivityObserver 1 and 2); with none open, the call rings from here.
        if (viewModel.callState.hasActiveObservers()) return;
        if (viewModel.isAdminMode) {
            Intent intent = new Intent(App.instance, RadioNannyStartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        } else if (incoming.isAdmin) {
            Intent intent = new Intent(App.instance, BackgroundCallService.class);
            intent.putExtra("ACTION_FIELD", "ai.myfamily.android.action.VOIP_OFFER_ACTION");
            intent.putExtra("INTENT_VOIP_CALL_ID", incoming.callId);
            intent.putExtra("INTENT_VOIP_PEER_ID", incoming.peerId);
            intent.putExtra("INTENT_VOIP_TS", incoming.ts);
            intent.putExtra("intent_group_id", incoming.groupId);
            ContextCompat.startForegroundService(App.instance, intent);
        }
    }

    /**
     * Ends the call on this screen, stops the call service and runs the action that waited for
     * the hangup.
     */
    public static void handleCallHungup(VoipViewModel viewModel, VoipEvent event) {
        viewModel.mainHandler.removeCallbacks(viewModel.callTimeout);
        viewModel.mainHandler.removeCallbacks(viewModel.durationTask);
        viewModel.incomingCall = null;
        viewModel.callStartTime = null;
        viewModel.peerStates.clear();
        viewModel.peerMediaStates.clear();
        viewModel.pendingPeerLogins.clear();
        viewModel.changeRequestPending.setValue(false);
        viewModel.callState.setValue(ConnectionState.INACTIVE);
        if (viewModel.callStatusText.getValue() != TextResource.TXT_REFUSED && viewModel.callStatusText.getValue() != TextResource.TXT_BUSY) {
            viewModel.updateCallStatusText(TextResource.TXT_ENDED);
        }
        viewModel.durationText.setValue("");
        viewModel.updatePeerInfos();
        if (!viewModel.isAdminMode && App.connectedToApp) {
            viewModel.startCallService("ai.myfamily.android.action.VOIP_STOP_CALL_ACTION", null);
        }
        viewModel.mainHandler.post(new CallTask(viewModel, 2));
        if (viewModel.pendingAction != null) {
            viewModel.mainHandler.post(viewModel.pendingAction);
            viewModel.pendingAction = null;
        }
    }
}
