/*
 * Declares control of local and remote WebRTC media: setup from a PeerConnectionFactory, renderer
 * wiring, starting and stopping rendering, per-user video tracks, mute state, and merging of media
 * states.
 */
package net.ixvilix.android.voip.domain.api

import net.ixvilix.android.voip.domain.model.VoipMediaState

import org.webrtc.AudioTrack
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

interface VoIpMediaController {

    fun initialize(factory: PeerConnectionFactory)

    fun initWithAudio(factory: PeerConnectionFactory, enableAudio: Boolean)

    fun setLocalRenderer(renderer: SurfaceViewRenderer)

    fun setRemoteRenderer(renderer: SurfaceViewRenderer)

    fun startRendering()

    fun stopRendering()

    fun getLocalId(): String

    fun getLocalVideoTrack(): VideoTrack?

    fun getLocalAudioTrack(): AudioTrack?

    fun attachVideoTrack(userId: String, track: VideoTrack)

    fun removePeer(userId: String)

    fun isMuted(): Boolean

    /**
     * Combines a current and a new VoipMediaState into one returned state.
     */
    fun mergeState(current: VoipMediaState, new: VoipMediaState): VoipMediaState

    fun dispose()
}
