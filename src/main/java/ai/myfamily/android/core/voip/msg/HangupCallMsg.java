/*
 * HANGUP_CALL signaling message that adds no fields to the base callId, peerId and ts.
 */
package ai.myfamily.android.core.voip.msg;

public class HangupCallMsg extends WsSignalingMsg{
    public HangupCallMsg() {
    }

    public HangupCallMsg(String callId, String peerId, long ts) {
        super(SignalingType.HANGUP_CALL, callId, peerId, ts);
    }
}
