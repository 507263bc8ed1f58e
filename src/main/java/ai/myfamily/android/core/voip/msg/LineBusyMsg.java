/*
 * LINE_BUSY signaling message carrying just the base callId, peerId and ts fields.
 */
package ai.myfamily.android.core.voip.msg;

public class LineBusyMsg extends WsSignalingMsg {
    public LineBusyMsg() {
    }

    public LineBusyMsg(String callId, String peerId, long ts) {
        super(SignalingType.LINE_BUSY, callId, peerId, ts);
    }
}
