/*
 * Mutable copy of a WebRTC IceCandidate, filled either from an existing candidate or field by
 * field through the empty constructor and setters. convert builds a new IceCandidate from the same
 * three values: sdpMid, sdpMLineIndex and sdp.
 */
package ai.myfamily.android.core.voip.msg.adapter;

import org.webrtc.IceCandidate;

public class IceCandidateA {

    public IceCandidateA(IceCandidate iceCandidate) {
        this.sdpMid = iceCandidate.sdpMid;
        this.sdpMLineIndex = iceCandidate.sdpMLineIndex;
        this.sdp = iceCandidate.sdp;
    }

    public IceCandidateA() {
    }

    public String sdpMid;

    public int sdpMLineIndex;

    public String sdp;

    /**
     * Creates a new IceCandidate on each call from whatever the fields hold at that moment.
     */
    public IceCandidate convert() {
        return new IceCandidate(sdpMid, sdpMLineIndex, sdp);
    }

    public String getSdp() {
        return sdp;
    }

    public int getSdpMLineIndex() {
        return sdpMLineIndex;
    }

    public String getSdpMid() {
        return sdpMid;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public void setSdpMLineIndex(int sdpMLineIndex) {
        this.sdpMLineIndex = sdpMLineIndex;
    }

    public void setSdpMid(String sdpMid) {
        this.sdpMid = sdpMid;
    }
}
