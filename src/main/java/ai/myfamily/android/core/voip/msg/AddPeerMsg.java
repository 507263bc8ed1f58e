/*
 * ADD_PEER signaling message that adds peerToAdd and callRequestId to the base callId, peerId and
 * ts. The full constructor fixes the type through the superclass, while the empty constructor and
 * setters let Jackson fill it from JSON.
 */
package ai.myfamily.android.core.voip.msg;

public class AddPeerMsg extends WsSignalingMsg {
    private String peerToAdd;
    private String callRequestId;

    public AddPeerMsg() {
    }

    public AddPeerMsg(String callId, String peerId, long ts, String peerToAdd, String callRequestId) {
        super(SignalingType.ADD_PEER, callId, peerId, ts);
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
