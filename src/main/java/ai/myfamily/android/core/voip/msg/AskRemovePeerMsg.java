/*
 * ASK_REMOVE_PEER signaling message naming peerToRemove beside the base fields; the no-argument
 * constructor and setter let Jackson fill it from JSON.
 */
package ai.myfamily.android.core.voip.msg;

public class AskRemovePeerMsg extends WsSignalingMsg {
    private String peerToRemove;

    public AskRemovePeerMsg() {
    }

    public AskRemovePeerMsg(String callId, String peerId, long ts, String peerToRemove) {
        super(SignalingType.ASK_REMOVE_PEER, callId, peerId, ts);
        this.peerToRemove = peerToRemove;
    }

    public String getPeerToRemove() {
        return this.peerToRemove;
    }

    public void setPeerToRemove(String peerToRemove) {
        this.peerToRemove = peerToRemove;
    }
}
