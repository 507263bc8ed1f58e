/*
 * Signaling message tagged "ICE_CANDIDATE" that carries one ICE candidate between caller and
 * callee. The candidate is stored as an IceCandidateA with getters and setters, and
 * getCandidateConverted turns it back into a WebRTC IceCandidate.
 */
package ai.myfamily.android.core.voip.msg.ice;

import ai.myfamily.android.core.voip.msg.WsSignalingMsg;
import ai.myfamily.android.core.voip.msg.adapter.IceCandidateA;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.webrtc.IceCandidate;

public class IceCandidateMsg extends WsSignalingMsg {
    public IceCandidateMsg() {
    }

    public IceCandidateMsg(String calleeId, String callerId, long x, IceCandidate iceCandidate) {
        super("ICE_CANDIDATE", calleeId, callerId, x);
        candidate = new IceCandidateA(iceCandidate);
    }

    private IceCandidateA candidate;

    @JsonIgnore
    public IceCandidate getCandidateConverted() {
        return candidate.convert();
    }

    public IceCandidateA getCandidate() {
        return candidate;
    }

    public void setCandidate(IceCandidateA candidate) {
        this.candidate = candidate;
    }
}
