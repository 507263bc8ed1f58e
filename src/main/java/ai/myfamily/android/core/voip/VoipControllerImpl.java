package ai.myfamily.android.core.voip;

import ai.myfamily.android.core.voip.action.AddPeerAction;
import ai.myfamily.android.core.voip.action.AnswerCallAction;
import ai.myfamily.android.core.voip.action.AskChangeMediaStateAction;
import ai.myfamily.android.core.voip.action.ChangeMediaStateAction;
import ai.myfamily.android.core.voip.action.ChangeVisiblePeerAction;
import ai.myfamily.android.core.voip.action.DeclineCallAction;
import ai.myfamily.android.core.voip.action.HangupCallAction;
import ai.myfamily.android.core.voip.action.RemovePeerAction;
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
import ai.myfamily.android.core.voip.msg.AddPeerMsg;
import ai.myfamily.android.core.voip.msg.AnswerCallMsg;
import ai.myfamily.android.core.voip.msg.AskAddPeerMsg;
import ai.myfamily.android.core.voip.msg.AskChangeMediaStateMsg;
import ai.myfamily.android.core.voip.msg.AskRemovePeerMsg;
import ai.myfamily.android.core.voip.msg.DeclineCallMsg;
import ai.myfamily.android.core.voip.msg.HangupCallMsg;
import ai.myfamily.android.core.voip.msg.LineBusyMsg;
import ai.myfamily.android.core.voip.msg.OfferCallAckMsg;
import ai.myfamily.android.core.voip.msg.OfferCallMsg;
import ai.myfamily.android.core.voip.msg.PeerMediaStateChangedMsg;
import ai.myfamily.android.core.voip.msg.RemovePeerMsg;
import ai.myfamily.android.core.voip.msg.WsSignalingMsg;
import ai.myfamily.android.core.voip.msg.ice.IceCandidateMsg;
import ai.myfamily.android.core.voip.msg.ice.IceCandidatesRemovedMsg;
import ai.myfamily.android.core.voip.msg.ice.IceReqMsg;
import ai.myfamily.android.core.voip.msg.ice.IceResMsg;
import ai.myfamily.android.core.voip.msg.ice.IceServers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.common.NotificationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * The call engine: one WebRTC connection per peer (a mesh of up to MAX_PEERS), signaling through
 * EventListener (SIGNALING_PERSONAL over the socket), state reported as VoipEvents.
 * Everything that changes call state runs on the single executor thread; timers run on the main
 * looper and hop back to the executor.
 */
public final class VoipControllerImpl {
    public static final int MAX_PEERS = 7;
    public static final long ANSWER_TIMEOUT_MS = 60000L;
    public static final long CONNECTION_TIMEOUT_MS = 60000L;
    public static final long ICE_FAILURE_DELAY_MS = 10000L;

    /**
     * Implemented by VoipRepository: the socket and REST side of the engine.
     */
    public interface EventListener {
        void onSendSignalingMsg(String login, WsSignalingMsg msg);

        void onEvent(VoipEvent event);

        void onSendIceReq(IceReqMsg msg);

        void fetchIceServers(Consumer callback);
    }

    public interface OnChangeMediaStateCompleteListener {
        void onComplete();
    }

    public static Context appContext;
    public static volatile boolean isChild;
    public static EglBase eglBase;
    /**
     * Renderers already bound to eglBase; main thread only.
     */
    public static final Set<SurfaceViewRenderer> initialisedRenderers = Collections.newSetFromMap(new WeakHashMap<>());
    public static boolean factoryInitialized = false;

    public volatile String login;
    public final EventListener listener;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap<Class, CustomConsumer> msgHandlers = new HashMap<>();
    public final HashMap<Class, CustomConsumer> actionHandlers = new HashMap<>();

    // Call state, only touched on the executor thread.
    public final LinkedHashMap<String, Peer> peers = new LinkedHashMap<>();
    public final ArrayList<String> pendingAddPeers = new ArrayList<>();
    public final HashMap<String, ArrayList<String>> earlyAddPeers = new HashMap<>();
    public String callId = null;
    public String groupId = null;
    public String callRequestId = null;
    public String adminLogin = null;
    public boolean isNanny = false;
    public boolean isAdmin = false;
    public boolean answered = false;
    public String visiblePeer = null;
    public VoipMediaState mediaState = new VoipMediaState();
    public final VoipControllerRunnable connectionTimeout = new VoipControllerRunnable(this, 1);

    // ICE servers: asked over the socket and over REST, the first answer is used.
    public String iceReqId = null;
    public List<PeerConnection.IceServer> iceServers = null;

    // Media, created on the first call and released when it ends.
    public PeerConnectionFactory factory;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public VideoSource videoSource;
    public VideoTrack videoTrack;
    public CameraVideoCapturer capturer;
    public SurfaceTextureHelper surfaceTextureHelper;
    public BluetoothManager bluetoothManager;
    public volatile SurfaceViewRenderer localRenderer;
    public volatile SurfaceViewRenderer remoteRenderer;

    public VoipControllerImpl(String login, EventListener listener, boolean isChild) {
        this.login = login;
        this.listener = listener;
        VoipControllerImpl.isChild = isChild;
        actionHandlers.put(StartCallAction.class, new VoipSignalingConsumer(this, 0));
        msgHandlers.put(AddPeerMsg.class, new VoipSignalingConsumer(this, 1));
        msgHandlers.put(AnswerCallMsg.class, new VoipSignalingConsumer(this, 2));
        msgHandlers.put(AskAddPeerMsg.class, new VoipSignalingConsumer(this, 3));
        msgHandlers.put(AskChangeMediaStateMsg.class, new VoipSignalingConsumer(this, 4));
        msgHandlers.put(AskRemovePeerMsg.class, new VoipSignalingConsumer(this, 5));
        msgHandlers.put(DeclineCallMsg.class, new VoipSignalingConsumer(this, 6));
        msgHandlers.put(HangupCallMsg.class, new VoipSignalingConsumer(this, 7));
        msgHandlers.put(IceCandidateMsg.class, new VoipSignalingConsumer(this, 8));
        msgHandlers.put(IceCandidatesRemovedMsg.class, new VoipSignalingConsumer(this, 9));
        msgHandlers.put(LineBusyMsg.class, new VoipSignalingConsumer(this, 10));
        msgHandlers.put(OfferCallMsg.class, new VoipSignalingConsumer(this, 11));
        msgHandlers.put(OfferCallAckMsg.class, new VoipSignalingConsumer(this, 12));
        msgHandlers.put(PeerMediaStateChangedMsg.class, new VoipSignalingConsumer(this, 13));
        msgHandlers.put(RemovePeerMsg.class, new VoipSignalingConsumer(this, 14));
        actionHandlers.put(AddPeerAction.class, new VoipSignalingConsumer(this, 15));
        actionHandlers.put(AnswerCallAction.class, new VoipSignalingConsumer(this, 16));
        actionHandlers.put(AskChangeMediaStateAction.class, new VoipSignalingConsumer(this, 17));
        actionHandlers.put(ChangeMediaStateAction.class, new VoipSignalingConsumer(this, 18));
        actionHandlers.put(ChangeVisiblePeerAction.class, new VoipSignalingConsumer(this, 19));
        actionHandlers.put(DeclineCallAction.class, new VoipSignalingConsumer(this, 20));
        actionHandlers.put(HangupCallAction.class, new VoipSignalingConsumer(this, 21));
        actionHandlers.put(RemovePeerAction.class, new VoipSignalingConsumer(this, 22));
    }

    /**
     * Called once from App.onCreate. The native engine is loaded later, when the first call needs
     * it (see createMedia).
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setIsChild(boolean child) {
        isChild = child;
    }

    public static void noOpStart() {
    }

    // ===== Entry points (any thread) =====

    public final void setMyId(String login) {
        this.login = login;
    }

    public final void onSignalingMsg(WsSignalingMsg msg) {
        executor.execute(new VoipDispatchRunnable(6, this, msg));
    }

    public final void onAction(VoipAction action) {
        executor.execute(new VoipDispatchRunnable(7, this, action));
    }

    public final void onIceResMsg(IceResMsg msg) {
        executor.execute(new VoipDispatchRunnable(8, this, msg));
    }

    /**
     * Called by the call screens (main thread). Renderers are only initialised while a call holds
     * the media, so opening a screen does not start the video engine.
     */
    public final void updateSurfaces(SurfaceViewRenderer local, SurfaceViewRenderer remote) {
        localRenderer = local;
        remoteRenderer = remote;
        executor.execute(this::attachRenderers);
    }

    public final void removeSurfaces() {
        SurfaceViewRenderer local = localRenderer;
        SurfaceViewRenderer remote = remoteRenderer;
        localRenderer = null;
        remoteRenderer = null;
        executor.execute(() -> {
            if (videoTrack != null && local != null) videoTrack.removeSink(local);
            for (Peer peer : peers.values()) {
                if (peer.remoteVideoTrack != null && remote != null) peer.remoteVideoTrack.removeSink(remote);
            }
        });
        if (local != null && initialisedRenderers.remove(local)) local.release();
        if (remote != null && initialisedRenderers.remove(remote)) remote.release();
    }

    // ===== Dispatch (executor thread) =====

    public static void dispatchOnSignalingMsg(VoipControllerImpl controller, WsSignalingMsg msg) {
        NotificationHelper.log(Log.DEBUG, "VoipController", "onSignalingMsg: " + msg);
        CustomConsumer handler = controller.msgHandlers.get(msg.getClass());
        if (handler != null) handler.accept(msg);
    }

    public static void dispatchOnAction(VoipControllerImpl controller, VoipAction action) {
        NotificationHelper.log(Log.DEBUG, "VoipController", "onAction: " + action.getClass().getSimpleName());
        CustomConsumer handler = controller.actionHandlers.get(action.getClass());
        if (handler != null) handler.accept(action);
    }

    public static void dispatchOnIceResMsg(VoipControllerImpl controller, IceResMsg msg) {
        if (controller.iceReqId != null && controller.iceReqId.equals(msg.getReqId())) {
            controller.setIceServers(msg.getIceServers());
        }
    }

    public static void acceptIceServers(Consumer consumer, IceServers servers) {
        consumer.accept(servers);
    }

    public static void dispatchUpdateBluetoothDevice(VoipControllerImpl controller) {
        controller.executor.execute(controller::updateAudioRoute);
    }

    public static void dispatchAdminConnectionTimedOut(VoipControllerImpl controller) {
        controller.executor.execute(controller::onConnectionTimeout);
    }

    public static void dispatchStartCallAction(VoipControllerImpl c, VoipAction a) {
        c.startCall((StartCallAction) a);
    }

    public static void dispatchAddPeerAction(VoipControllerImpl c, VoipAction a) {
        c.addPeer(((AddPeerAction) a).peerId);
    }

    public static void dispatchAnswerCallAction(VoipControllerImpl c, VoipAction a) {
        c.answerCall((AnswerCallAction) a);
    }

    public static void dispatchAskChangeMediaStateAction(VoipControllerImpl c, VoipAction a) {
        if (c.callId == null) return;
        for (String peerId : c.peers.keySet()) {
            c.send(peerId, new AskChangeMediaStateMsg(c.callId, c.login, System.currentTimeMillis(), ((AskChangeMediaStateAction) a).mediaState));
        }
    }

    public static void dispatchChangeMediaStateAction(VoipControllerImpl c, VoipAction a) {
        ChangeMediaStateAction action = (ChangeMediaStateAction) a;
        c.changeMediaState(action.mediaState, action.rejectVideo, new ChangeMediaCompleteListener());
    }

    public static void dispatchChangeVisiblePeerAction(VoipControllerImpl c, VoipAction a) {
        c.setVisiblePeer(((ChangeVisiblePeerAction) a).peerId);
    }

    public static void dispatchDeclineCallAction(VoipControllerImpl c, VoipAction a) {
        DeclineCallAction action = (DeclineCallAction) a;
        if (c.callId == null || (action.callId != null && !action.callId.equals(c.callId))) return;
        for (String peerId : c.peers.keySet()) {
            c.send(peerId, new DeclineCallMsg(c.callId, c.login, System.currentTimeMillis()));
        }
        c.endCall();
    }

    public static void dispatchHangupCallAction(VoipControllerImpl c, VoipAction a) {
        HangupCallAction action = (HangupCallAction) a;
        if (c.callId == null || (action.callId != null && !action.callId.equals(c.callId))) return;
        for (String peerId : c.peers.keySet()) {
            c.send(peerId, new HangupCallMsg(c.callId, c.login, System.currentTimeMillis()));
        }
        c.endCall();
    }

    public static void dispatchRemovePeerAction(VoipControllerImpl c, VoipAction a) {
        c.removePeerFromCall(((RemovePeerAction) a).peerId);
    }

    public static void dispatchOfferCallMsg(VoipControllerImpl c, WsSignalingMsg m) {
        c.onOffer((OfferCallMsg) m);
    }

    public static void dispatchOfferCallAckMsg(VoipControllerImpl c, WsSignalingMsg m) {
        if (c.isCurrent(m) && c.peers.containsKey(m.getPeerId())) {
            c.emit(new OfferCallAckEvent(c.isNanny, c.callId, m.getPeerId()));
        }
    }

    public static void dispatchAnswerCallMsg(VoipControllerImpl c, WsSignalingMsg m) {
        Peer peer = c.isCurrent(m) ? c.peers.get(m.getPeerId()) : null;
        if (peer == null || peer.remoteAnswered) return;
        peer.remoteAnswered = true;
        c.mainHandler.removeCallbacks(peer.answerTimeout);
        peer.setRemoteDescription(((AnswerCallMsg) m).getSdpConverted());
        c.emit(new CallAnsweredEvent(c.isNanny, c.callId, peer.peerId));
    }

    public static void dispatchDeclineCallMsg(VoipControllerImpl c, WsSignalingMsg m) {
        if (!c.isCurrent(m) || !c.peers.containsKey(m.getPeerId())) return;
        c.closePeer(m.getPeerId());
        // The peer leaves the call first, so a screen with no peer left shows the call refused.
        c.emit(new PeerRemovedEvent(c.isNanny, m.getPeerId(), "declined"));
        c.emit(new CallDeclinedEvent(c.isNanny, c.callId, m.getPeerId()));
        c.endCallIfEmpty();
    }

    public static void dispatchHangupCallMsg(VoipControllerImpl c, WsSignalingMsg m) {
        if (!c.isCurrent(m) || !c.peers.containsKey(m.getPeerId())) return;
        c.closePeer(m.getPeerId());
        // A call that still rings ends with the caller's hangup.
        if (!c.answered && m.getPeerId().equals(c.adminLogin)) {
            c.endCall();
            return;
        }
        c.emit(new PeerRemovedEvent(c.isNanny, m.getPeerId(), "hangup"));
        c.endCallIfEmpty();
    }

    public static void dispatchLineBusyMsg(VoipControllerImpl c, WsSignalingMsg m) {
        if (!c.isCurrent(m) || !c.peers.containsKey(m.getPeerId())) return;
        c.closePeer(m.getPeerId());
        c.emit(new PeerRemovedEvent(c.isNanny, m.getPeerId(), "busy"));
        c.emit(new LineBusyEvent(c.isNanny, c.callId, m.getPeerId()));
        c.endCallIfEmpty();
    }

    public static void dispatchIceCandidateMsg(VoipControllerImpl c, WsSignalingMsg m) {
        Peer peer = c.isCurrent(m) ? c.peers.get(m.getPeerId()) : null;
        if (peer != null) peer.addRemoteCandidate(((IceCandidateMsg) m).getCandidateConverted());
    }

    public static void dispatchIceCandidatesRemovedMsg(VoipControllerImpl c, WsSignalingMsg m) {
        Peer peer = c.isCurrent(m) ? c.peers.get(m.getPeerId()) : null;
        if (peer != null && peer.connection != null) {
            peer.connection.removeIceCandidates(((IceCandidatesRemovedMsg) m).getCandidatesConverted());
        }
    }

    /**
     * The initiator tells a peer about a new one as soon as it adds it, which can be before its
     * own offer reached that peer: such an ADD_PEER waits for the offer of its call.
     */
    public static void dispatchAddPeerMsg(VoipControllerImpl c, WsSignalingMsg m) {
        String peerToAdd = ((AddPeerMsg) m).getPeerToAdd();
        if (c.callId == null) {
            c.earlyAddPeers.computeIfAbsent(m.getCallId(), id -> new ArrayList<>()).add(peerToAdd);
            return;
        }
        if (!c.isCurrent(m)) return;
        if (c.answered) {
            c.connectPeer(peerToAdd, false);
        } else if (!c.pendingAddPeers.contains(peerToAdd)) {
            c.pendingAddPeers.add(peerToAdd);
        }
    }

    public static void dispatchAskAddPeerMsg(VoipControllerImpl c, WsSignalingMsg m) {
        if (c.isCurrent(m) && c.isAdmin) c.addPeer(((AskAddPeerMsg) m).getPeerToAdd());
    }

    public static void dispatchRemovePeerMsg(VoipControllerImpl c, WsSignalingMsg m) {
        if (!c.isCurrent(m)) return;
        String peerToRemove = ((RemovePeerMsg) m).getPeerToRemove();
        if (c.login.equals(peerToRemove)) {
            c.endCall();
        } else if (c.peers.containsKey(peerToRemove)) {
            c.closePeer(peerToRemove);
            c.emit(new PeerRemovedEvent(c.isNanny, peerToRemove, "removed"));
            c.endCallIfEmpty();
        }
    }

    public static void dispatchAskRemovePeerMsg(VoipControllerImpl c, WsSignalingMsg m) {
        if (c.isCurrent(m) && c.isAdmin) c.removePeerFromCall(((AskRemovePeerMsg) m).getPeerToRemove());
    }

    /**
     * In a nanny session the watched device has no screen for the request, so the asked state is
     * applied at once.
     */
    public static void dispatchAskChangeMediaStateMsg(VoipControllerImpl c, WsSignalingMsg m) {
        if (!c.isCurrent(m)) return;
        VoipMediaState asked = ((AskChangeMediaStateMsg) m).getMediaState();
        c.emit(new AskChangeMediaStateEvent(c.isNanny, asked));
        if (c.isNanny && !c.isAdmin) c.changeMediaState(asked, false, new ChangeMediaCompleteListener());
    }

    public static void dispatchPeerMediaStateChangedMsg(VoipControllerImpl c, WsSignalingMsg m) {
        Peer peer = c.isCurrent(m) ? c.peers.get(m.getPeerId()) : null;
        if (peer == null) return;
        PeerMediaStateChangedMsg msg = (PeerMediaStateChangedMsg) m;
        peer.mediaState = msg.getNewState();
        c.emit(new PeerMediaStateChangedEvent(c.isNanny, peer.peerId, peer.peerId.equals(c.visiblePeer),
                msg.getOldState(), msg.getNewState(), msg.isRejectVideo()));
    }

    // ===== Call flow (executor thread) =====

    public final boolean isCurrent(WsSignalingMsg msg) {
        return callId != null && callId.equals(msg.getCallId());
    }

    public final void emit(VoipEvent event) {
        listener.onEvent(event);
    }

    public final void send(String peerId, WsSignalingMsg msg) {
        listener.onSendSignalingMsg(peerId, msg);
    }

    public final void startCall(StartCallAction action) {
        if (callId != null) return;
        callId = action.callId;
        groupId = action.groupId;
        isNanny = action.isNanny;
        isAdmin = true;
        adminLogin = login;
        answered = true;
        callRequestId = UUID.randomUUID().toString();
        requestIceServers();
        createMedia();
        applyMediaState(action.mediaState.copy());
        mainHandler.postDelayed(connectionTimeout, CONNECTION_TIMEOUT_MS);
        emit(new CallStartedEvent(isNanny, callId, groupId, mediaState.copy()));
        emit(new MediaStateChangedEvent(isNanny, mediaState.copy()));
    }

    /**
     * The initiator calls the peer himself and tells the others to connect to him too; anybody
     * else asks the initiator to do so.
     */
    public final void addPeer(String peerId) {
        if (callId == null || peerId == null || peerId.equals(login) || peers.containsKey(peerId)) return;
        if (peers.size() >= MAX_PEERS) return;
        if (!isAdmin) {
            if (adminLogin != null) send(adminLogin, new AskAddPeerMsg(callId, login, System.currentTimeMillis(), peerId, callRequestId));
            return;
        }
        for (String other : peers.keySet()) {
            send(other, new AddPeerMsg(callId, login, System.currentTimeMillis(), peerId, callRequestId));
        }
        connectPeer(peerId, false);
    }

    /**
     * Creates the connection to peerId and sends him an offer once the ICE servers are known.
     */
    public final void connectPeer(String peerId, boolean peerIsAdmin) {
        if (peerId == null || peerId.equals(login) || peers.containsKey(peerId) || peers.size() >= MAX_PEERS) return;
        Peer peer = new Peer(this, peerId, peerIsAdmin);
        peer.offerPending = true;
        peers.put(peerId, peer);
        if (visiblePeer == null) visiblePeer = peerId;
        emit(new PeerAddedEvent(isNanny, peerId, false, peerIsAdmin));
        if (iceServers != null) peer.start();
    }

    public final void removePeerFromCall(String peerId) {
        if (callId == null || !peers.containsKey(peerId)) return;
        if (!isAdmin) {
            if (adminLogin != null) send(adminLogin, new AskRemovePeerMsg(callId, login, System.currentTimeMillis(), peerId));
            return;
        }
        send(peerId, new HangupCallMsg(callId, login, System.currentTimeMillis()));
        closePeer(peerId);
        for (String other : peers.keySet()) {
            send(other, new RemovePeerMsg(callId, login, System.currentTimeMillis(), peerId));
        }
        emit(new PeerRemovedEvent(isNanny, peerId, "removed"));
        endCallIfEmpty();
    }

    /**
     * A second offer of the running call (another member joining the mesh) is answered at once
     * when this side has answered; an offer of another call gets LINE_BUSY.
     */
    public final void onOffer(OfferCallMsg msg) {
        String from = msg.getPeerId();
        if (from == null || from.equals(login)) return;
        if (callId != null && !callId.equals(msg.getCallId())) {
            send(from, new LineBusyMsg(msg.getCallId(), login, System.currentTimeMillis()));
            return;
        }
        boolean newCall = callId == null;
        if (newCall) {
            callId = msg.getCallId();
            groupId = msg.getGroupId();
            callRequestId = msg.getCallRequestId();
            isNanny = msg.isNanny();
            isAdmin = false;
            answered = false;
            adminLogin = msg.isAdmin() ? from : null;
            ArrayList<String> early = earlyAddPeers.remove(callId);
            if (early != null) pendingAddPeers.addAll(early);
            earlyAddPeers.clear();
            requestIceServers();
        } else if (msg.isAdmin()) {
            adminLogin = from;
        }
        send(from, new OfferCallAckMsg(callId, login, System.currentTimeMillis()));
        Peer peer = peers.get(from);
        if (peer == null) {
            if (peers.size() >= MAX_PEERS) return;
            peer = new Peer(this, from, msg.isAdmin());
            peers.put(from, peer);
            if (visiblePeer == null || msg.isAdmin()) visiblePeer = from;
            emit(new PeerAddedEvent(isNanny, from, false, msg.isAdmin()));
        }
        peer.remoteOffer = msg.getSdpConverted();
        peer.answerPending = answered;
        if (iceServers != null) peer.start();
        if (newCall) {
            emit(new IncomingCallEvent(isNanny, callId, from, groupId, msg.isAdmin(), msg.getTs()));
        }
    }

    public final void answerCall(AnswerCallAction action) {
        if (callId == null || answered || (action.callId != null && !action.callId.equals(callId))) return;
        answered = true;
        createMedia();
        applyMediaState(action.mediaState != null ? action.mediaState.copy() : new VoipMediaState());
        for (Peer peer : peers.values()) {
            peer.answerPending = true;
            if (iceServers != null) peer.start();
            peer.answerIfReady();
        }
        for (String peerId : new ArrayList<>(pendingAddPeers)) {
            connectPeer(peerId, false);
        }
        pendingAddPeers.clear();
        mainHandler.postDelayed(connectionTimeout, CONNECTION_TIMEOUT_MS);
        emit(new CallAnsweredEvent(isNanny, callId, adminLogin != null ? adminLogin : login));
        emit(new MediaStateChangedEvent(isNanny, mediaState.copy()));
    }

    public final void onConnectionTimeout() {
        if (callId == null) return;
        for (Peer peer : peers.values()) {
            if (peer.state == VoipPeerInfo.VoipPeerState.CONNECTED) return;
        }
        for (String peerId : peers.keySet()) {
            send(peerId, new HangupCallMsg(callId, login, System.currentTimeMillis()));
        }
        endCall();
    }

    public final void setVisiblePeer(String peerId) {
        if (callId == null || !peers.containsKey(peerId)) return;
        Peer old = visiblePeer != null ? peers.get(visiblePeer) : null;
        SurfaceViewRenderer remote = remoteRenderer;
        if (old != null && old.remoteVideoTrack != null && remote != null) old.remoteVideoTrack.removeSink(remote);
        visiblePeer = peerId;
        attachRenderers();
        emit(new VisiblePeerChangedEvent(isNanny, peerId));
    }

    public final void closePeer(String peerId) {
        Peer peer = peers.remove(peerId);
        if (peer == null) return;
        mainHandler.removeCallbacks(peer.answerTimeout);
        mainHandler.removeCallbacks(peer.failureCheck);
        SurfaceViewRenderer remote = remoteRenderer;
        if (peer.remoteVideoTrack != null && remote != null) peer.remoteVideoTrack.removeSink(remote);
        if (peer.connection != null) peer.connection.dispose();
        peer.connection = null;
        if (peerId.equals(visiblePeer)) {
            visiblePeer = peers.isEmpty() ? null : peers.keySet().iterator().next();
            attachRenderers();
        }
    }

    public final void endCallIfEmpty() {
        if (callId != null && peers.isEmpty()) endCall();
    }

    public final void endCall() {
        String endedCallId = callId;
        boolean endedNanny = isNanny;
        for (String peerId : new ArrayList<>(peers.keySet())) {
            closePeer(peerId);
        }
        mainHandler.removeCallbacks(connectionTimeout);
        releaseMedia();
        callId = null;
        groupId = null;
        callRequestId = null;
        adminLogin = null;
        isAdmin = false;
        answered = false;
        visiblePeer = null;
        iceReqId = null;
        iceServers = null;
        pendingAddPeers.clear();
        mediaState = new VoipMediaState();
        if (endedCallId != null) emit(new CallHungupEvent(endedNanny, endedCallId));
    }

    // ===== ICE servers =====

    public final void requestIceServers() {
        IceReqMsg req = new IceReqMsg();
        iceReqId = UUID.randomUUID().toString();
        req.setReqId(iceReqId);
        req.setTs(System.currentTimeMillis());
        listener.onSendIceReq(req);
        String reqId = iceReqId;
        Consumer<IceServers> onFetched = servers -> {
            if (servers != null && reqId.equals(iceReqId)) setIceServers(servers);
        };
        listener.fetchIceServers(servers -> executor.execute(new VoipDispatchRunnable(9, onFetched, servers)));
    }

    /**
     * The first answer wins. An empty URL list leaves only host and reflexive candidates.
     */
    public final void setIceServers(IceServers servers) {
        if (callId == null || iceServers != null) return;
        ArrayList<PeerConnection.IceServer> list = new ArrayList<>();
        if (servers != null && servers.getUrls() != null && !servers.getUrls().isEmpty()) {
            list.add(PeerConnection.IceServer.builder(servers.getUrls())
                    .setUsername(servers.getUsername())
                    .setPassword(servers.getCredential())
                    .createIceServer());
        }
        iceServers = list;
        for (Peer peer : new ArrayList<>(peers.values())) {
            peer.start();
        }
    }

    // ===== Media =====

    /**
     * Here the native engine is first touched: PeerConnectionFactory.initialize loads
     * libjingle_peerconnection_so, and EglBase.create opens EGL.
     */
    public final void createMedia() {
        if (factory != null) return;
        if (!factoryInitialized) {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions());
            factoryInitialized = true;
        }
        if (eglBase == null) eglBase = EglBase.create();
        factory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))
                .createPeerConnectionFactory();
        audioSource = factory.createAudioSource(new MediaConstraints());
        audioTrack = factory.createAudioTrack("audio_0", audioSource);
        // The video track always travels (disabled while no camera runs), so turning the camera on
        // needs no new offer.
        videoSource = factory.createVideoSource(false);
        videoTrack = factory.createVideoTrack("video_0", videoSource);
        videoTrack.setEnabled(false);
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        bluetoothManager = new BluetoothManager(appContext, () -> {
            mainHandler.post(new VoipControllerRunnable(this, 0));
            return null;
        });
        mainHandler.post(bluetoothManager::start);
        attachRenderers();
    }

    public final void releaseMedia() {
        if (factory == null) return;
        stopCamera();
        SurfaceViewRenderer local = localRenderer;
        if (local != null) videoTrack.removeSink(local);
        videoTrack.dispose();
        videoSource.dispose();
        audioTrack.dispose();
        audioSource.dispose();
        factory.dispose();
        factory = null;
        videoTrack = null;
        videoSource = null;
        audioTrack = null;
        audioSource = null;
        BluetoothManager bluetooth = bluetoothManager;
        bluetoothManager = null;
        mainHandler.post(bluetooth::stop);
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Renderers are initialised on the main thread; the visible peer's video goes to the remote
     * one.
     */
    public final void attachRenderers() {
        if (factory == null) return;
        SurfaceViewRenderer local = localRenderer;
        SurfaceViewRenderer remote = remoteRenderer;
        if (local != null) {
            mainHandler.post(new BluetoothRendererRunnable(local, 1));
            videoTrack.removeSink(local);
            videoTrack.addSink(local);
        }
        if (remote != null) {
            mainHandler.post(new BluetoothRendererRunnable(remote, 1));
            Peer peer = visiblePeer != null ? peers.get(visiblePeer) : null;
            if (peer != null && peer.remoteVideoTrack != null) {
                peer.remoteVideoTrack.removeSink(remote);
                peer.remoteVideoTrack.addSink(remote);
            }
        }
    }

    public static void initRenderer(SurfaceViewRenderer renderer) {
        if (initialisedRenderers.add(renderer)) renderer.init(eglBase.getEglBaseContext(), null);
    }

    public final void changeMediaState(VoipMediaState newState, boolean rejectVideo, OnChangeMediaStateCompleteListener complete) {
        if (callId == null || factory == null) return;
        VoipMediaState oldState = mediaState.copy();
        applyMediaState(newState.copy());
        for (String peerId : peers.keySet()) {
            send(peerId, new PeerMediaStateChangedMsg(callId, login, System.currentTimeMillis(), oldState, mediaState.copy(), rejectVideo));
        }
        emit(new MediaStateChangedEvent(isNanny, mediaState.copy()));
        complete.onComplete();
    }

    /**
     * Without the camera permission or a camera, sendVideo is turned back off.
     */
    public final void applyMediaState(VoipMediaState state) {
        audioTrack.setEnabled(state.sendAudio);
        boolean cameraChange = state.sendVideo != mediaState.sendVideo || state.frontFacing != mediaState.frontFacing || capturer == null;
        if (state.sendVideo && cameraChange) {
            stopCamera();
            if (appContext.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || !startCamera(state)) {
                state.sendVideo = false;
            }
        } else if (!state.sendVideo) {
            stopCamera();
        }
        videoTrack.setEnabled(state.sendVideo);
        mediaState = state;
        updateAudioRoute();
    }

    public final void updateAudioRoute() {
        if (factory == null) return;
        BluetoothManager bluetooth = bluetoothManager;
        boolean headset = bluetooth != null && bluetooth.headsetConnected;
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(mediaState.speakerphoneOn && !headset);
    }

    /**
     * Tries the asked side first, then the other one; the format closest to 1280x720 at 30 fps is
     * used.
     */
    public final boolean startCamera(VoipMediaState state) {
        CameraEnumerator enumerator = Camera2Enumerator.isSupported(appContext) ? new Camera2Enumerator(appContext) : new Camera1Enumerator(false);
        String device = findCamera(enumerator, state.frontFacing);
        if (device == null) {
            device = findCamera(enumerator, !state.frontFacing);
            if (device == null) return false;
            state.frontFacing = !state.frontFacing;
        }
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<>(enumerator.getSupportedFormats(device));
        Collections.sort(formats, new CaptureFormatComparator());
        CameraEnumerationAndroid.CaptureFormat format = formats.isEmpty() ? new CameraEnumerationAndroid.CaptureFormat(1280, 720, 15, 30) : formats.get(0);
        capturer = enumerator.createCapturer(device, null);
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        capturer.initialize(surfaceTextureHelper, appContext, videoSource.getCapturerObserver());
        // Camera formats give the frame rate in 1/1000 fps.
        int fps = format.framerate.max >= 1000 ? format.framerate.max / 1000 : format.framerate.max;
        capturer.startCapture(format.width, format.height, fps);
        state.videoWidth = format.height;
        state.videoHeight = format.width;
        return true;
    }

    public static String findCamera(CameraEnumerator enumerator, boolean front) {
        for (String name : enumerator.getDeviceNames()) {
            if (front ? enumerator.isFrontFacing(name) : enumerator.isBackFacing(name)) return name;
        }
        return null;
    }

    public final void stopCamera() {
        if (capturer == null) return;
        try {
            capturer.stopCapture();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        capturer.dispose();
        capturer = null;
        surfaceTextureHelper.dispose();
        surfaceTextureHelper = null;
    }

    public static int compareCaptureFormats(CameraEnumerationAndroid.CaptureFormat first, CameraEnumerationAndroid.CaptureFormat second) {
        int byWidth = Math.abs(first.width - 1280) - Math.abs(second.width - 1280);
        if (byWidth != 0) return byWidth;
        int byHeight = Math.abs(first.height - 720) - Math.abs(second.height - 720);
        if (byHeight != 0) return byHeight;
        return Math.abs(first.framerate.max / 1000 - 30) - Math.abs(second.framerate.max / 1000 - 30);
    }

    /**
     * One remote side of the call. WebRTC calls its observers on its own threads; each callback is
     * posted to the controller's executor.
     */
    public static final class Peer implements PeerConnection.Observer, SdpObserver {
        public final VoipControllerImpl controller;
        public final String peerId;
        public final boolean isAdmin;
        public PeerConnection connection;
        public SessionDescription remoteOffer;
        public boolean offerPending = false;
        public boolean answerPending = false;
        public boolean localSdpSent = false;
        public boolean remoteAnswered = false;
        public VoipPeerInfo.VoipPeerState state = VoipPeerInfo.VoipPeerState.CONNECTING;
        public VoipMediaState mediaState = new VoipMediaState();
        public VideoTrack remoteVideoTrack;
        public final ArrayList<IceCandidate> queuedCandidates = new ArrayList<>();
        public final PeerStringRunnable answerTimeout;
        public final PeerRunnable failureCheck = new PeerRunnable(this, 1);

        public Peer(VoipControllerImpl controller, String peerId, boolean isAdmin) {
            this.controller = controller;
            this.peerId = peerId;
            this.isAdmin = isAdmin;
            this.answerTimeout = new PeerStringRunnable(this, controller.callId, 1);
        }

        /**
         * An offer that still rings waits for the answer, so nothing touches the microphone
         * before it.
         */
        public final void start() {
            if (connection != null || (remoteOffer != null && !controller.answered)) return;
            controller.createMedia();
            PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(controller.iceServers);
            config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
            config.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            connection = controller.factory.createPeerConnection(config, this);
            connection.addTrack(controller.audioTrack, Collections.singletonList("stream_0"));
            connection.addTrack(controller.videoTrack, Collections.singletonList("stream_0"));
            if (remoteOffer != null) {
                connection.setRemoteDescription(this, remoteOffer);
                answerIfReady();
            } else if (offerPending) {
                offerPending = false;
                connection.createOffer(this, new MediaConstraints());
            }
        }

        public final void answerIfReady() {
            if (connection == null || remoteOffer == null || !answerPending || localSdpSent) return;
            answerPending = false;
            connection.createAnswer(this, new MediaConstraints());
        }

        public final void setRemoteDescription(SessionDescription sdp) {
            if (connection != null) connection.setRemoteDescription(this, sdp);
        }

        public final void addRemoteCandidate(IceCandidate candidate) {
            if (connection == null || connection.getRemoteDescription() == null) {
                queuedCandidates.add(candidate);
            } else {
                connection.addIceCandidate(candidate);
            }
        }

        public static void handleLocalSdpCreated(Peer peer, SessionDescription sdp) {
            if (peer.connection != null) peer.connection.setLocalDescription(peer, sdp);
        }

        /**
         * Runs after each set description: sends the local offer or answer once and adds the
         * candidates that came before the remote description.
         */
        public static void handleSetSuccess(Peer peer) {
            VoipControllerImpl c = peer.controller;
            PeerConnection connection = peer.connection;
            if (connection == null || c.callId == null) return;
            SessionDescription local = connection.getLocalDescription();
            if (local != null && !peer.localSdpSent) {
                peer.localSdpSent = true;
                long ts = System.currentTimeMillis();
                if (local.type == SessionDescription.Type.OFFER) {
                    c.send(peer.peerId, new OfferCallMsg(c.callId, c.login, ts, local, c.groupId, c.callRequestId, c.isAdmin, c.isNanny, false));
                    c.mainHandler.postDelayed(peer.answerTimeout, ANSWER_TIMEOUT_MS);
                } else {
                    c.send(peer.peerId, new AnswerCallMsg(c.callId, c.login, ts, local, c.isAdmin));
                }
            }
            if (connection.getRemoteDescription() != null && !peer.queuedCandidates.isEmpty()) {
                for (IceCandidate candidate : peer.queuedCandidates) {
                    connection.addIceCandidate(candidate);
                }
                peer.queuedCandidates.clear();
            }
        }

        public static void handleIceCandidate(Peer peer, IceCandidate candidate) {
            VoipControllerImpl c = peer.controller;
            if (c.callId != null && c.peers.get(peer.peerId) == peer) {
                c.send(peer.peerId, new IceCandidateMsg(c.callId, c.login, System.currentTimeMillis(), candidate));
            }
        }

        public static void handleIceCandidatesRemoved(Peer peer, IceCandidate[] candidates) {
            VoipControllerImpl c = peer.controller;
            if (c.callId != null && c.peers.get(peer.peerId) == peer) {
                c.send(peer.peerId, new IceCandidatesRemovedMsg(c.callId, c.login, System.currentTimeMillis(), candidates));
            }
        }

        public static void handleIceStateChange(Peer peer, PeerConnection.IceConnectionState iceState) {
            VoipControllerImpl c = peer.controller;
            if (c.peers.get(peer.peerId) != peer) return;
            switch (iceState) {
                case CONNECTED:
                case COMPLETED:
                    c.mainHandler.removeCallbacks(peer.failureCheck);
                    if (peer.state != VoipPeerInfo.VoipPeerState.CONNECTED) {
                        peer.state = VoipPeerInfo.VoipPeerState.CONNECTED;
                        c.mainHandler.removeCallbacks(c.connectionTimeout);
                        c.emit(new PeerStateChangedEvent(c.isNanny, peer.peerId, peer.state));
                    }
                    return;
                case DISCONNECTED:
                    peer.state = VoipPeerInfo.VoipPeerState.CONNECTING;
                    c.emit(new PeerStateChangedEvent(c.isNanny, peer.peerId, peer.state));
                    c.mainHandler.removeCallbacks(peer.failureCheck);
                    c.mainHandler.postDelayed(peer.failureCheck, ICE_FAILURE_DELAY_MS);
                    return;
                case FAILED:
                    peer.state = VoipPeerInfo.VoipPeerState.DISCONNECTED;
                    c.mainHandler.removeCallbacks(peer.failureCheck);
                    c.mainHandler.post(peer.failureCheck);
                    return;
                default:
                    return;
            }
        }

        public static void handleRemoteTrackAdded(Peer peer, RtpReceiver receiver) {
            MediaStreamTrack track = receiver.track();
            if (!(track instanceof VideoTrack)) return;
            peer.remoteVideoTrack = (VideoTrack) track;
            if (peer.peerId.equals(peer.controller.visiblePeer)) peer.controller.attachRenderers();
        }

        /**
         * Posted on the main looper; a peer that did not come back is dropped from the call.
         */
        public static void checkConnectionFailure(Peer peer) {
            VoipControllerImpl c = peer.controller;
            c.executor.execute(() -> {
                if (c.peers.get(peer.peerId) != peer || peer.state == VoipPeerInfo.VoipPeerState.CONNECTED) return;
                c.send(peer.peerId, new HangupCallMsg(c.callId, c.login, System.currentTimeMillis()));
                c.closePeer(peer.peerId);
                c.emit(new PeerRemovedEvent(c.isNanny, peer.peerId, "failed"));
                c.endCallIfEmpty();
            });
        }

        public static void runAnswerTimeoutOnExecutor(Peer peer, String callId) {
            peer.controller.executor.execute(new PeerStringRunnable(peer, callId, 0));
        }

        /**
         * A peer that did not answer within ANSWER_TIMEOUT_MS is hung up.
         */
        public static void handleAnswerTimeout(Peer peer, String callId) {
            VoipControllerImpl c = peer.controller;
            if (peer.remoteAnswered || callId == null || !callId.equals(c.callId) || c.peers.get(peer.peerId) != peer) return;
            c.send(peer.peerId, new HangupCallMsg(c.callId, c.login, System.currentTimeMillis()));
            c.closePeer(peer.peerId);
            c.emit(new PeerRemovedEvent(c.isNanny, peer.peerId, "timeout"));
            c.endCallIfEmpty();
        }

        @Override
        public final void onCreateSuccess(SessionDescription sdp) {
            controller.executor.execute(new VoipDispatchRunnable(2, this, sdp));
        }

        @Override
        public final void onSetSuccess() {
            controller.executor.execute(new PeerRunnable(this, 0));
        }

        @Override
        public final void onCreateFailure(String error) {
            NotificationHelper.log(Log.ERROR, "VoipController", "createSdp failed for " + peerId + ": " + error);
        }

        @Override
        public final void onSetFailure(String error) {
            NotificationHelper.log(Log.ERROR, "VoipController", "setSdp failed for " + peerId + ": " + error);
        }

        @Override
        public final void onIceCandidate(IceCandidate candidate) {
            controller.executor.execute(new VoipDispatchRunnable(5, this, candidate));
        }

        @Override
        public final void onIceCandidatesRemoved(IceCandidate[] candidates) {
            controller.executor.execute(new VoipDispatchRunnable(1, this, candidates));
        }

        @Override
        public final void onIceConnectionChange(PeerConnection.IceConnectionState iceState) {
            controller.executor.execute(new VoipDispatchRunnable(3, this, iceState));
        }

        @Override
        public final void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
            controller.executor.execute(new VoipDispatchRunnable(4, this, receiver));
        }

        @Override
        public final void onSignalingChange(PeerConnection.SignalingState signalingState) {
        }

        @Override
        public final void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public final void onIceGatheringChange(PeerConnection.IceGatheringState gatheringState) {
        }

        @Override
        public final void onAddStream(MediaStream stream) {
        }

        @Override
        public final void onRemoveStream(MediaStream stream) {
        }

        @Override
        public final void onDataChannel(DataChannel dataChannel) {
        }

        @Override
        public final void onRenegotiationNeeded() {
        }
    }
}
