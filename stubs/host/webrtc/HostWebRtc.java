// Stand-in for the native half of WebRTC (io.getstream:stream-webrtc-android ships its engine only as Android .so
// files, which the JVM can't load): under Robolectric the library's Java classes run as served, and these shadows
// answer their native methods. Each peer connection writes its SDP from the tracks the program added and the offer it
// was given, gathers one host candidate (plus one per STUN/TURN server the program configured), calls the program's
// observers on its own signalling thread as the engine does, and reports ICE CONNECTED once both descriptions are set
// and a candidate of the remote side has come in. No media flows.
package webrtc;

import android.content.Context;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.SSLCertificateVerifier;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

public final class HostWebRtc {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Object> objects = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    /** The engine's signalling thread: every observer call comes from here. */
    private static final ExecutorService signaling = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "webrtc-signaling");
        // A fault in an observer is printed, not handed to the app's crash handler (which ends the test JVM).
        thread.setUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        thread.setDaemon(true);
        return thread;
    });

    private HostWebRtc() {
    }

    static synchronized long register(Object object) {
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, object);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T get(long handle) {
        return (T) objects.get(handle);
    }

    static String token(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder text = new StringBuilder();
        for (byte b : value) text.append(String.format("%02x", b));
        return text.toString();
    }

    static final class Track {
        final String id;
        final String kind;
        boolean enabled = true;

        Track(String id, String kind) {
            this.id = id;
            this.kind = kind;
        }
    }

    /** A track as a connection sends it (RtpSender), or as it receives it from the remote side (RtpReceiver). */
    static final class Sender {
        final long track;
        final List<String> streamIds;

        Sender(long track, List<String> streamIds) {
            this.track = track;
            this.streamIds = streamIds;
        }
    }

    /** One m-section: kind, mid and the sender's stream/track ids (null when it sends nothing). */
    static final class Section {
        final String kind;
        final String mid;
        final String msid;

        Section(String kind, String mid, String msid) {
            this.kind = kind;
            this.mid = mid;
            this.msid = msid;
        }
    }

    static final class Connection {
        final PeerConnection.RTCConfiguration config;
        final PeerConnection.Observer observer;
        final List<Long> senders = new ArrayList<>();
        final String ufrag = token(4);
        final String pwd = token(12);
        final String fingerprint = token(32);
        SessionDescription local;
        SessionDescription remote;
        PeerConnection.SignalingState signalingState = PeerConnection.SignalingState.STABLE;
        PeerConnection.IceConnectionState iceState = PeerConnection.IceConnectionState.NEW;
        final List<String> remoteCandidates = new ArrayList<>();
        boolean gathered;
        boolean closed;

        Connection(PeerConnection.RTCConfiguration config, PeerConnection.Observer observer) {
            this.config = config;
            this.observer = observer;
        }

        synchronized SessionDescription create(SessionDescription.Type type) {
            List<Section> sections = new ArrayList<>();
            List<Long> unused = new ArrayList<>(senders);
            if (type == SessionDescription.Type.OFFER) {
                for (long handle : senders) {
                    Sender sender = get(handle);
                    Track track = get(sender.track);
                    sections.add(new Section(track.kind, String.valueOf(sections.size()), msid(sender, track)));
                }
            } else {
                for (Section offered : sections(remote.description)) {
                    String msid = null;
                    for (Long handle : unused) {
                        Sender sender = get(handle);
                        Track track = get(sender.track);
                        if (track.kind.equals(offered.kind)) {
                            msid = msid(sender, track);
                            unused.remove(handle);
                            break;
                        }
                    }
                    sections.add(new Section(offered.kind, offered.mid, msid));
                }
            }
            StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(Math.abs(random.nextLong()))
                    .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE");
            for (Section section : sections) sdp.append(' ').append(section.mid);
            sdp.append("\r\n");
            for (Section section : sections) {
                boolean audio = "audio".equals(section.kind);
                sdp.append("m=").append(section.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(audio ? "111" : "96").append("\r\n")
                        .append("c=IN IP4 0.0.0.0\r\na=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd)
                        .append("\r\na=fingerprint:sha-256 ").append(fingerprint.replaceAll("(..)(?!$)", "$1:").toUpperCase())
                        .append("\r\na=setup:").append(type == SessionDescription.Type.OFFER ? "actpass" : "active")
                        .append("\r\na=mid:").append(section.mid).append("\r\na=").append(section.msid != null ? "sendrecv" : "recvonly").append("\r\n");
                if (section.msid != null) sdp.append("a=msid:").append(section.msid).append("\r\n");
                sdp.append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
            }
            return new SessionDescription(type, sdp.toString());
        }

        static String msid(Sender sender, Track track) {
            return (sender.streamIds.isEmpty() ? "-" : sender.streamIds.get(0)) + " " + track.id;
        }

        static List<Section> sections(String sdp) {
            List<Section> sections = new ArrayList<>();
            String kind = null;
            String mid = null;
            String msid = null;
            for (String line : (sdp + "\r\nm=end ").split("\r?\n")) {
                if (line.startsWith("m=")) {
                    if (kind != null) sections.add(new Section(kind, mid, msid));
                    kind = line.substring(2, line.indexOf(' '));
                    mid = String.valueOf(sections.size());
                    msid = null;
                } else if (line.startsWith("a=mid:")) {
                    mid = line.substring(6);
                } else if (line.startsWith("a=msid:")) {
                    msid = line.substring(7);
                }
            }
            return sections;
        }

        static String ufrag(String sdp) {
            for (String line : sdp.split("\r?\n")) {
                if (line.startsWith("a=ice-ufrag:")) return line.substring(12);
            }
            return null;
        }

        /** What a description may follow in the offer/answer exchange; null when it is accepted. */
        synchronized String refuse(SessionDescription sdp, boolean isLocal) {
            if (closed) return "closed";
            if (sdp == null || sdp.description == null || ufrag(sdp.description) == null) return "SessionDescription is NULL or has no ICE credentials";
            boolean offer = sdp.type == SessionDescription.Type.OFFER;
            if (!offer && sdp.type != SessionDescription.Type.ANSWER) return "unsupported type " + sdp.type;
            PeerConnection.SignalingState expected = offer ? PeerConnection.SignalingState.STABLE
                    : isLocal ? PeerConnection.SignalingState.HAVE_REMOTE_OFFER : PeerConnection.SignalingState.HAVE_LOCAL_OFFER;
            return signalingState == expected ? null : "Called in wrong state: " + signalingState;
        }

        void setDescription(SdpObserver sdpObserver, SessionDescription sdp, boolean isLocal) {
            signaling.execute(() -> {
                List<RtpReceiver> added = new ArrayList<>();
                synchronized (this) {
                    String error = refuse(sdp, isLocal);
                    if (error != null) {
                        sdpObserver.onSetFailure(error);
                        return;
                    }
                    if (isLocal) local = sdp; else remote = sdp;
                    boolean offer = sdp.type == SessionDescription.Type.OFFER;
                    signalingState = !offer ? PeerConnection.SignalingState.STABLE
                            : isLocal ? PeerConnection.SignalingState.HAVE_LOCAL_OFFER : PeerConnection.SignalingState.HAVE_REMOTE_OFFER;
                    if (!isLocal) {
                        for (Section section : sections(sdp.description)) {
                            if (section.msid == null) continue;
                            long track = register(new Track(section.msid.substring(section.msid.indexOf(' ') + 1), section.kind));
                            added.add(new RtpReceiver(register(new Sender(track, new ArrayList<>()))));
                        }
                    }
                }
                for (RtpReceiver receiver : added) observer.onAddTrack(receiver, new MediaStream[0]);
                observer.onSignalingChange(signalingState);
                sdpObserver.onSetSuccess();
                if (isLocal && !gathered) gather();
                checkConnected();
            });
        }

        /** One host candidate, and one per STUN (srflx) or TURN (relay, with credentials) server given. */
        void gather() {
            gathered = true;
            observer.onIceGatheringChange(PeerConnection.IceGatheringState.GATHERING);
            int port = 49152 + random.nextInt(16000);
            List<String> candidates = new ArrayList<>();
            candidates.add("127.0.0.1 " + port + " typ host");
            for (PeerConnection.IceServer server : config.iceServers) {
                for (String url : server.urls) {
                    String host = url.replaceFirst("^[a-z]+:", "").replaceFirst("[:?].*$", "");
                    if (url.startsWith("stun:")) candidates.add(host + " " + port + " typ srflx raddr 127.0.0.1 rport " + port);
                    if (url.startsWith("turn") && server.username != null && !server.username.isEmpty()) {
                        candidates.add(host + " " + (port + 1) + " typ relay raddr 127.0.0.1 rport " + port);
                    }
                }
            }
            for (int i = 0; i < candidates.size(); i++) {
                String sdp = "candidate:" + (i + 1) + " 1 udp " + (2122260223L - i * 1000000L) + " " + candidates.get(i)
                        + " generation 0 ufrag " + ufrag + " network-id 1";
                observer.onIceCandidate(new IceCandidate(sections(local.description).get(0).mid, 0, sdp));
            }
            observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
        }

        synchronized boolean addCandidate(String sdp) {
            if (closed || remote == null || sdp == null || !sdp.startsWith("candidate:")) return false;
            String remoteUfrag = ufrag(remote.description);
            int at = sdp.indexOf(" ufrag ");
            if (at >= 0 && !sdp.substring(at + 7).split(" ")[0].equals(remoteUfrag)) return false;
            remoteCandidates.add(sdp);
            signaling.execute(this::checkConnected);
            return true;
        }

        void checkConnected() {
            synchronized (this) {
                if (closed || iceState == PeerConnection.IceConnectionState.CONNECTED || local == null || remote == null
                        || signalingState != PeerConnection.SignalingState.STABLE || remoteCandidates.isEmpty()) return;
                iceState = PeerConnection.IceConnectionState.CONNECTED;
            }
            observer.onIceConnectionChange(PeerConnection.IceConnectionState.CHECKING);
            observer.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
            observer.onConnectionChange(PeerConnection.PeerConnectionState.CONNECTED);
        }
    }

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class ShadowFactory {
        @Implementation
        protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context, PeerConnectionFactory.Options options,
                long audioDeviceModule, long audioEncoderFactory, long audioDecoderFactory, VideoEncoderFactory encoderFactory,
                VideoDecoderFactory decoderFactory, long audioProcessing, long fecControllerFactory, long networkControllerFactory,
                long networkStatePredictorFactory, long neteqFactory) {
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, register("factory")));
        }

        @Implementation
        protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration config, MediaConstraints constraints,
                long observer, SSLCertificateVerifier verifier) {
            return register(new Connection(config, get(observer)));
        }

        @Implementation
        protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
            return register("audio source");
        }

        @Implementation
        protected static long nativeCreateAudioTrack(long factory, String id, long source) {
            return register(new Track(id, "audio"));
        }

        @Implementation
        protected static long nativeCreateVideoSource(long factory, boolean screencast, boolean alignTimestamps) {
            return register("video source");
        }

        @Implementation
        protected static long nativeCreateVideoTrack(long factory, String id, long source) {
            return register(new Track(id, "video"));
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class ShadowConnection {
        @RealObject
        private PeerConnection real;

        private Connection connection() {
            return get(ReflectionHelpers.<Long>getField(real, "nativePeerConnection"));
        }

        @Implementation
        protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
            return register(observer);
        }

        @Implementation
        protected SessionDescription nativeGetLocalDescription() {
            Connection connection = connection();
            synchronized (connection) {
                return connection.local;
            }
        }

        @Implementation
        protected SessionDescription nativeGetRemoteDescription() {
            Connection connection = connection();
            synchronized (connection) {
                return connection.remote;
            }
        }

        @Implementation
        protected void nativeCreateOffer(SdpObserver observer, MediaConstraints constraints) {
            Connection connection = connection();
            signaling.execute(() -> observer.onCreateSuccess(connection.create(SessionDescription.Type.OFFER)));
        }

        @Implementation
        protected void nativeCreateAnswer(SdpObserver observer, MediaConstraints constraints) {
            Connection connection = connection();
            signaling.execute(() -> {
                synchronized (connection) {
                    if (connection.signalingState != PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                        observer.onCreateFailure("CreateAnswer called without a remote offer");
                        return;
                    }
                }
                observer.onCreateSuccess(connection.create(SessionDescription.Type.ANSWER));
            });
        }

        @Implementation
        protected void nativeSetLocalDescription(SdpObserver observer, SessionDescription sdp) {
            connection().setDescription(observer, sdp, true);
        }

        @Implementation
        protected void nativeSetRemoteDescription(SdpObserver observer, SessionDescription sdp) {
            connection().setDescription(observer, sdp, false);
        }

        @Implementation
        protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
            return connection().addCandidate(sdp);
        }

        @Implementation
        protected boolean nativeRemoveIceCandidates(IceCandidate[] candidates) {
            Connection connection = connection();
            synchronized (connection) {
                for (IceCandidate candidate : candidates) connection.remoteCandidates.remove(candidate.sdp);
            }
            return true;
        }

        @Implementation
        protected RtpSender nativeAddTrack(long track, List<String> streamIds) {
            long sender = register(new Sender(track, streamIds));
            Connection connection = connection();
            synchronized (connection) {
                connection.senders.add(sender);
            }
            return new RtpSender(sender);
        }

        @Implementation
        protected PeerConnection.SignalingState nativeSignalingState() {
            return connection().signalingState;
        }

        @Implementation
        protected PeerConnection.IceConnectionState nativeIceConnectionState() {
            return connection().iceState;
        }

        @Implementation
        protected void nativeClose() {
            Connection connection = connection();
            synchronized (connection) {
                connection.closed = true;
                connection.signalingState = PeerConnection.SignalingState.CLOSED;
                connection.iceState = PeerConnection.IceConnectionState.CLOSED;
            }
        }
    }

    @Implements(value = MediaStreamTrack.class, isInAndroidSdk = false)
    public static class ShadowTrack {
        @Implementation
        protected static String nativeGetId(long track) {
            return HostWebRtc.<Track>get(track).id;
        }

        @Implementation
        protected static String nativeGetKind(long track) {
            return HostWebRtc.<Track>get(track).kind;
        }

        @Implementation
        protected static boolean nativeGetEnabled(long track) {
            return HostWebRtc.<Track>get(track).enabled;
        }

        @Implementation
        protected static boolean nativeSetEnabled(long track, boolean enabled) {
            HostWebRtc.<Track>get(track).enabled = enabled;
            return true;
        }

        @Implementation
        protected static MediaStreamTrack.State nativeGetState(long track) {
            return MediaStreamTrack.State.LIVE;
        }
    }

    @Implements(value = RtpSender.class, isInAndroidSdk = false)
    public static class ShadowSender {
        @Implementation
        protected static long nativeGetTrack(long sender) {
            return HostWebRtc.<Sender>get(sender).track;
        }

        @Implementation
        protected static String nativeGetMediaType(long sender) {
            return HostWebRtc.<Track>get(HostWebRtc.<Sender>get(sender).track).kind;
        }
    }

    @Implements(value = RtpReceiver.class, isInAndroidSdk = false)
    public static class ShadowReceiver {
        @Implementation
        protected static long nativeGetTrack(long receiver) {
            return HostWebRtc.<Sender>get(receiver).track;
        }
    }
}
