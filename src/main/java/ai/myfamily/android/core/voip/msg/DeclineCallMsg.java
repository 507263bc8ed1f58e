/*
 * DECLINE_CALL signaling message with only the base callId, peerId and ts.
 */
package ai.myfamily.android.core.voip.msg;

public class DeclineCallMsg extends WsSignalingMsg {
    public DeclineCallMsg() {
    }

    public DeclineCallMsg(String callId, String peerId, long ts) {
        super(SignalingType.DECLINE_CALL, callId, peerId, ts);
    }
}
