/*
 * REMOVE_PEER signaling message carrying peerToRemove in addition to the base fields; the
 * no-argument constructor and setter exist for Jackson to build it from JSON.
 */
package ai.myfamily.android.core.voip.msg;

public class RemovePeerMsg extends WsSignalingMsg {
    private String peerToRemove;

    public RemovePeerMsg() {
    }

    public RemovePeerMsg(String callId, String peerId, long ts, String peerToRemove) {
        super(SignalingType.REMOVE_PEER, callId, peerId, ts);
        this.peerToRemove = peerToRemove;
    }

    public String getPeerToRemove() {
        return this.peerToRemove;
    }

    public void setPeerToRemove(String peerToRemove) {
        this.peerToRemove = peerToRemove;
    }
}
