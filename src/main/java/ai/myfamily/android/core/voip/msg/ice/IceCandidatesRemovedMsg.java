/*
 * Signaling message tagged "ICE_CANDIDATES_REMOVED" that carries a batch of ICE candidates. The
 * constructor copies each WebRTC IceCandidate into an IceCandidateA array, and
 * getCandidatesConverted maps that array back to IceCandidate objects in the same order.
 */
package ai.myfamily.android.core.voip.msg.ice;

import ai.myfamily.android.core.voip.msg.WsSignalingMsg;
import ai.myfamily.android.core.voip.msg.adapter.IceCandidateA;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.webrtc.IceCandidate;

public class IceCandidatesRemovedMsg extends WsSignalingMsg {
    public IceCandidatesRemovedMsg() {
    }

    public IceCandidatesRemovedMsg(String calleeId, String callerId, long x, IceCandidate[] iceCandidates) {
        super("ICE_CANDIDATES_REMOVED", calleeId, callerId, x);
        candidates = from(iceCandidates);
    }

    private IceCandidateA[] candidates;

    /**
     * Copies element by element into a new array of equal length, so index i of the result matches
     * index i of the input; an empty input gives an empty array.
     */
    private IceCandidateA[] from(IceCandidate[] iceCandidates) {
        IceCandidateA[] res = new IceCandidateA[iceCandidates.length];
        for (int i = 0; i < iceCandidates.length; i++) {
            res[i] = new IceCandidateA(iceCandidates[i]);
        }
        return res;
    }

    @JsonIgnore
    public IceCandidate[] getCandidatesConverted() {
        IceCandidate[] res = new IceCandidate[candidates.length];
        for (int i = 0; i < candidates.length; i++) {
            res[i] = candidates[i].convert();
        }
        return res;
    }

    public IceCandidateA[] getCandidates() {
        return candidates;
    }

    public void setCandidates(IceCandidateA[] candidates) {
        this.candidates = candidates;
    }
}
