/*
 * ASK_ADD_PEER signaling message with the same extra fields as AddPeerMsg, peerToAdd and
 * callRequestId, beside the base fields. The constructor sets the type, while the empty
 * constructor and setters let Jackson build it from JSON.
 */
package ai.myfamily.android.core.voip.msg;

public class AskAddPeerMsg extends WsSignalingMsg {
    private String peerToAdd;
    private String callRequestId;

    public AskAddPeerMsg() {
    }

    public AskAddPeerMsg(String callId, String peerId, long ts, String peerToAdd, String callRequestId) {
        super(SignalingType.ASK_ADD_PEER, callId, peerId, ts);
        this.peerToAdd = peerToAdd;
        this.callRequestId = callRequestId;
    }

    public String getCallRequestId() {
        return this.callRequestId;
    }

    public String getPeerToAdd() {
        return this.peerToAdd;
    }

    public void setCallRequestId(String callRequestId) {
        this.callRequestId = callRequestId;
    }

    public void setPeerToAdd(String peerToAdd) {
        this.peerToAdd = peerToAdd;
    }
}
