/*
 * Manages the local WebRTC media of a call. It builds the microphone and camera tracks from a
 * PeerConnectionFactory, opens or restarts the camera as the requested media state changes, and
 * routes local and remote video tracks to SurfaceViewRenderer views. initialize must run before
 * mergeState starts the camera, because the capturer is wired only to a video source that already
 * exists. Remote tracks are kept per peer, and only the track of the peer stored in remotePeerId
 * goes to the remote renderer.
 */
package net.ixvilix.android.voip.domain.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import net.ixvilix.android.voip.domain.api.VoIpMediaController
import net.ixvilix.android.voip.domain.model.VoipMediaState
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerationAndroid.CaptureFormat
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import kotlin.math.abs

class VoIpMediaControllerImpl(
    private val context: Context,
    private val eglBase: EglBase,
) : VoIpMediaController {

    private val audioConstraints = MediaConstraints()
    /**
     * Remote video track per peer id. A new track for the same peer disposes the one it replaces.
     */
    private val videoTracksByPeer = HashMap<String, VideoTrack?>()

    /**
     * Peer whose track feeds the remote renderer. While it is empty, attachRemoteSink does
     * nothing.
     */
    private var remotePeerId: String = ""

    private var capturer: CameraVideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null
    private var audioSource: AudioSource? = null
    private var videoTrack: VideoTrack? = null
    private var audioTrack: AudioTrack? = null
    private var localRenderer: SurfaceViewRenderer? = null
    private var remoteRenderer: SurfaceViewRenderer? = null

    init {
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
    }

    /**
     * True when RECORD_AUDIO is not granted.
     */
    override fun isMuted() = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED

    /**
     * Disposes any earlier audio source and track before creating new ones, so repeated calls do
     * not leave the old ones alive. When enabled is false the track is still created, but
     * disabled.
     */
    override fun initWithAudio(factory: PeerConnectionFactory, enabled: Boolean) {
        audioSource?.dispose()
        audioSource = null
        audioTrack?.apply { dispose() }
        audioTrack = null
        audioSource = factory.createAudioSource(audioConstraints)
        audioTrack = factory.createAudioTrack("audio_0", audioSource)
        if (!enabled) audioTrack?.setEnabled(false)
    }

    /**
     * Recreates the video source (not a screencast) and the local track. A local renderer that is
     * already set is sunk into the new track at once, because setLocalRenderer adds its sink only
     * to the track that exists at that time.
     */
    override fun initialize(factory: PeerConnectionFactory) {
        videoSource?.dispose()
        videoSource = null
        videoTrack?.dispose()
        videoTrack = null
        videoSource = factory.createVideoSource(false)
        videoTrack = factory.createVideoTrack("video_0", videoSource)
        videoTrack?.state()
        localRenderer?.also { videoTrack?.addSink(it) }
    }

    override fun getLocalId(): String
        = remotePeerId

    /**
     * Re-attaches the remote renderer in case this peer is the one shown.
     */
    override fun attachVideoTrack(peerId: String, track: VideoTrack) {
        videoTracksByPeer[peerId]?.dispose()
        videoTracksByPeer[peerId] = track
        attachRemoteSink()
    }

    /**
     * Needs both a remote renderer and a non-empty remotePeerId. The sink is removed before it is
     * added, so repeated calls never attach the renderer twice to the same track.
     */
    private fun attachRemoteSink() {
        remoteRenderer ?: return
        if (remotePeerId.isEmpty()) return
        videoTracksByPeer[remotePeerId]?.removeSink(remoteRenderer)
        videoTracksByPeer[remotePeerId]?.addSink(remoteRenderer)
    }

    /**
     * Stores peerId as the peer shown in the remote renderer and attaches its track if one is
     * stored.
     */
    override fun removePeer(peerId: String) {
        remotePeerId = peerId
        attachRemoteSink()
    }

    /**
     * Returns the media state actually reached. Audio is toggled first. If video is requested
     * without CAMERA permission, the method returns early with sendVideo false and makes no camera
     * change. Otherwise a change in sendVideo starts or stops the camera, and a changed
     * frontFacing with an unchanged sendVideo restarts it. Example: sendVideo going from false to
     * true with frontFacing=true calls startCamera, which can return frontFacing=false when there
     * is no front camera.
     */
    override fun mergeState(
        state: VoipMediaState,
        newState: VoipMediaState,
    ): VoipMediaState {
        if (newState.sendAudio != state.sendAudio)
            audioTrack?.setEnabled(newState.sendAudio)
        val changeFront = state.frontFacing != newState.frontFacing
        var sendState = newState
        if (sendState.sendVideo) {
            val camPerm = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            if (!camPerm)
                return sendState.copy(sendVideo = false)
        }
        if (state.sendVideo != sendState.sendVideo) {
            if (sendState.sendVideo) {
                sendState = startCamera(sendState)
            } else {
                stopCamera()
            }
        } else if (changeFront) {
            stopCamera()
            sendState = startCamera(sendState)
        }
        return sendState
    }

    /**
     * Disposes the previous capturer and helper, then opens the first camera whose facing matches,
     * using Camera2 where supported. Returns that camera's formats, or null when no camera
     * matches. The capturer is bound to the video source's observer through a new
     * SurfaceTextureHelper only when a video source exists.
     */
    private fun createCapturer(front: Boolean): MutableList<CaptureFormat>? {
        capturer?.apply { dispose() }
        capturer = null
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
        var formats: MutableList<CaptureFormat>? = null
        val enumerator: CameraEnumerator =
            if (Camera2Enumerator.isSupported(context)) {
                Camera2Enumerator(context)
            } else {
                Camera1Enumerator(false)
            }
        for (name in enumerator.deviceNames) {
            val match = if (front) enumerator.isFrontFacing(name) else enumerator.isBackFacing(name)
            if (match) {
                capturer = enumerator.createCapturer(name, null)
                formats = enumerator.getSupportedFormats(name)
                break
            }
        }
        if (capturer != null && videoSource != null) {
            val surfaceTextureHelper = SurfaceTextureHelper.create(
                Thread.currentThread().name,
                eglBase.eglBaseContext
            )
            this.surfaceTextureHelper = surfaceTextureHelper
            capturer!!.initialize(
                surfaceTextureHelper,
                context,
                videoSource!!.capturerObserver
            )
        }
        return formats
    }

    /**
     * Tries the requested facing first, then the other one. If neither side has a camera, it
     * returns the input state with sendVideo false.
     */
    private fun startCamera(state: VoipMediaState): VoipMediaState {
        var newState = state
        var formats = createCapturer(newState.frontFacing)
        if (formats == null) {
            newState = newState.copy(frontFacing = !newState.frontFacing)
            formats = createCapturer(newState.frontFacing)
        }
        if (formats == null) {
            return state.copy(sendVideo = false)
        }
        var format: CaptureFormat? = null
        when {
            formats.isEmpty() -> format =
                CaptureFormat(1280, 720, 15, 30)
            else -> {
                // Order formats by closeness to 1280x720 at 30 fps
                formats.sortWith { a, b ->
                    when {
                        (abs(a.width - 1280) != abs(b.width - 1280)) ->
                            abs(a.width - 1280) - abs(b.width - 1280)
                        (abs(a.height - 720) != abs(b.height - 720)) ->
                            abs(a.height - 720) - abs(b.height - 720)
                        (abs(a.framerate.max - 30) != abs(b.framerate.max - 30)) ->
                            abs(a.framerate.max - 30) - abs(b.framerate.max - 30)
                        else -> 0
                    }
                }
                // The first exact 1280x720 is taken, then 720x1280, then the first format at most
                // 720 wide and 1280 tall, then the default. Example: in [1920x1080, 640x480] both
                // widths are 640 away from 1280, so height breaks the tie (360 vs 240) and 640x480
                // sorts first. It passes only the last filter, so it is used.
                format =
                    formats.firstOrNull { it.width == 1280 && it.height == 720 }
                        ?: formats.firstOrNull { it.width == 720 && it.height == 1280 }
                        ?: formats.filter { it.height <= 1280 && it.width <= 720 }
                            .getOrNull(0)
                        ?: CaptureFormat(1280, 720, 15, 30)
            }
        }
        // Captures at the format's size and at the top of its framerate range.
        capturer?.startCapture(format.width, format.height, format.framerate.max)
        return newState.copy(
            frontFacing = newState.frontFacing,
            videoWidth = format.height,
            videoHeight = format.width
        )
    }

    /**
     * An InterruptedException from stopCapture is ignored, so the capturer and the helper are
     * still disposed and cleared.
     */
    private fun stopCamera() {
        capturer?.apply {
            try {
                stopCapture()
            } catch (e: InterruptedException) {
            }
            dispose()
        }
        capturer = null
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
    }

    /**
     * Only a different renderer is taken. The old one is released, the new one becomes a sink of
     * the current local track, and its init with the shared EGL context is posted to the view.
     */
    override fun setLocalRenderer(renderer: SurfaceViewRenderer) {
        videoTrack?.state()
        if (localRenderer != renderer) {
            localRenderer?.release()
            localRenderer = renderer
            videoTrack?.addSink(renderer)
            localRenderer?.also { it.post { it.init(eglBase.eglBaseContext, null) } }
        }
    }

    /**
     * Does the same swap as setLocalRenderer, but attaches the renderer through attachRemoteSink,
     * so it shows the selected peer's track.
     */
    override fun setRemoteRenderer(renderer: SurfaceViewRenderer) {
        videoTrack?.state()
        if (remoteRenderer != renderer) {
            remoteRenderer?.release()
            remoteRenderer = renderer
            attachRemoteSink()
            remoteRenderer?.also { it.post { it.init(eglBase.eglBaseContext, null) } }
        }
    }

    override fun getLocalAudioTrack(): AudioTrack? = audioTrack

    override fun getLocalVideoTrack(): VideoTrack? = videoTrack

    /**
     * Releases and forgets the remote renderer. The stored peer tracks are kept.
     */
    override fun startRendering() {
        remoteRenderer?.release()
        remoteRenderer = null
    }

    override fun stopRendering() {
        localRenderer?.release()
        localRenderer = null
    }

    /**
     * Stops the camera before disposing the video source it feeds. Clearing remotePeerId keeps
     * attachRemoteSink idle until a peer is chosen again.
     */
    override fun dispose() {
        stopCamera()
        videoSource?.dispose()
        videoSource = null
        audioSource?.dispose()
        audioSource = null
        audioTrack?.dispose()
        audioTrack = null
        videoTrack?.dispose()
        videoTrack = null
        videoTracksByPeer.values.forEach { it?.dispose() }
        videoTracksByPeer.clear()
        remotePeerId = ""
    }

}
