/*
 * OFFER_CALL_ACK signaling message with no fields beyond the base callId, peerId and ts.
 */
package ai.myfamily.android.core.voip.msg;

public class OfferCallAckMsg extends WsSignalingMsg {
    public OfferCallAckMsg() {
    }

    public OfferCallAckMsg(String callId, String peerId, long ts) {
        super(SignalingType.OFFER_CALL_ACK, callId, peerId, ts);
    }
}
