/*
 * Base of the signaling messages: it holds the type string, call id, peer id and ts, and its
 * Jackson annotations make JSON dispatch to a subclass by the value of type. Subclasses pass a
 * SignalingType constant up through the four-argument constructor, and that stored type is what
 * gets written back out. A received message is first matched to a subclass by type, built with its
 * empty constructor, then filled through setters.
 */
package ai.myfamily.android.core.voip.msg;

import ai.myfamily.android.core.voip.msg.ice.IceCandidateMsg;
import ai.myfamily.android.core.voip.msg.ice.IceCandidatesRemovedMsg;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Maps each type value to its subclass; a type string absent from this list has no class to map
 * to.
 */
@JsonSubTypes({
        @JsonSubTypes.Type(name = SignalingType.ADD_PEER, value = AddPeerMsg.class),
        @JsonSubTypes.Type(name = SignalingType.ANSWER_CALL, value = AnswerCallMsg.class),
        @JsonSubTypes.Type(name = SignalingType.ASK_ADD_PEER, value = AskAddPeerMsg.class),
        @JsonSubTypes.Type(name = SignalingType.ASK_CHANGE_MEDIA_STATE, value = AskChangeMediaStateMsg.class),
        @JsonSubTypes.Type(name = SignalingType.ASK_REMOVE_PEER, value = AskRemovePeerMsg.class),
        @JsonSubTypes.Type(name = SignalingType.DECLINE_CALL, value = DeclineCallMsg.class),
        @JsonSubTypes.Type(name = SignalingType.HANGUP_CALL, value = HangupCallMsg.class),
        @JsonSubTypes.Type(name = SignalingType.ICE_CANDIDATE, value = IceCandidateMsg.class),
        @JsonSubTypes.Type(name = SignalingType.ICE_CANDIDATES_REMOVED, value = IceCandidatesRemovedMsg.class),
        @JsonSubTypes.Type(name = SignalingType.LINE_BUSY, value = LineBusyMsg.class),
        @JsonSubTypes.Type(name = SignalingType.OFFER_CALL, value = OfferCallMsg.class),
        @JsonSubTypes.Type(name = SignalingType.OFFER_CALL_ACK, value = OfferCallAckMsg.class),
        @JsonSubTypes.Type(name = SignalingType.PEER_MEDIA_STATE_CHANGED, value = PeerMediaStateChangedMsg.class),
        @JsonSubTypes.Type(name = SignalingType.REMOVE_PEER, value = RemovePeerMsg.class)
})
@JsonTypeInfo(include = JsonTypeInfo.As.EXISTING_PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type", visible = true)
public class WsSignalingMsg {
    // With EXISTING_PROPERTY Jackson writes no type id of its own, so this field is the type key
    // in output; visible = true also copies the incoming key into it through setType.
    private String type;
    private String callId;
    private String peerId;
    private long ts;

    public WsSignalingMsg(String type, String callId, String peerId, long ts) {
        this.type = type;
        this.callId = callId;
        this.peerId = peerId;
        this.ts = ts;
    }

    // Needed for Jackson to instantiate; leaves type null until setType runs.
    public WsSignalingMsg() {
    }

    public String getCallId() {
        return callId;
    }

    public String getPeerId() {
        return peerId;
    }

    public long getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Prints only the base fields, and no shown subclass overrides it, so data such as sdp or
    // peerToAdd never appears in this string.
    public String toString() {
        return "WsSignalingMsg(type=" + this.getType() + ", callId=" + this.getCallId() + ", peerId=" + this.getPeerId() + ", ts=" + this.getTs() + ")";
    }
}
