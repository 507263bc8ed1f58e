/*
 * ANSWER_CALL signaling message carrying a WebRTC session description, wrapped in
 * SessionDescriptionA for JSON, and an isAdmin flag.
 */
package ai.myfamily.android.core.voip.msg;

import ai.myfamily.android.core.voip.msg.adapter.SessionDescriptionA;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.webrtc.SessionDescription;

public class AnswerCallMsg extends WsSignalingMsg {
    private SessionDescriptionA sdp;
    /**
     * Pins the JSON key to isAdmin; bean naming of isAdmin() and setAdmin would otherwise give
     * admin.
     */
    @JsonProperty("isAdmin")
    private boolean isAdmin;

    public AnswerCallMsg() {
    }

    public AnswerCallMsg(String callId, String peerId, long ts, SessionDescription sdp, boolean isAdmin) {
        super(SignalingType.ANSWER_CALL, callId, peerId, ts);
        // Stores the serializable adapter rather than the WebRTC object itself.
        this.sdp = new SessionDescriptionA(sdp);
        this.isAdmin = isAdmin;
    }

    public SessionDescriptionA getSdp() {
        return sdp;
    }

    /**
     * Kept out of JSON; rebuilds a WebRTC SessionDescription from the adapter, so sdp must be
     * non-null first.
     */
    @JsonIgnore
    public SessionDescription getSdpConverted() {
        return sdp.convert();
    }

    public boolean isAdmin() {
        return this.isAdmin;
    }

    @JsonProperty("isAdmin")
    public void setAdmin(boolean admin) {
        this.isAdmin = admin;
    }

    public void setSdp(SessionDescriptionA sdp) {
        this.sdp = sdp;
    }
}
