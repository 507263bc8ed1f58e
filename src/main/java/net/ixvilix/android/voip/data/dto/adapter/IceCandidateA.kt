/*
 * Copies an org.webrtc IceCandidate into plain fields, and convert() rebuilds a new IceCandidate
 * from those fields.
 */
package net.ixvilix.android.voip.data.dto.adapter

import org.webrtc.IceCandidate

class IceCandidateA(candidate: IceCandidate?) {

    private val sdpMid = candidate?.sdpMid
    /**
     * With a null candidate the index becomes 0, while sdpMid and sdp stay null.
     */
    private val sdpMLineIndex = candidate?.sdpMLineIndex ?: 0
    val sdp = candidate?.sdp

    fun convert(): IceCandidate {
        return IceCandidate(sdpMid, sdpMLineIndex, sdp)
    }
}
