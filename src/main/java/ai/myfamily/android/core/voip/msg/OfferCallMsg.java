/*
 * OFFER_CALL signaling message carrying a WebRTC session description, wrapped in
 * SessionDescriptionA, along with a group id, callRequestId and the isAdmin, isNanny and isRetry
 * flags. The full constructor sets the type and wraps the description. The empty constructor and
 * setters let Jackson fill a received message, and getSdpConverted turns the adapter back into a
 * WebRTC SessionDescription.
 */
package ai.myfamily.android.core.voip.msg;

import ai.myfamily.android.core.voip.msg.adapter.SessionDescriptionA;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.webrtc.SessionDescription;

public class OfferCallMsg extends WsSignalingMsg {
    /**
     * Defaults to false, so JSON without an isNanny key yields false; the annotation keeps the key
     * isNanny rather than the bean name nanny.
     */
    @JsonProperty("isNanny")
    private boolean isNanny = false;
    /**
     * Like isNanny: false unless the JSON sets isRetry.
     */
    @JsonProperty("isRetry")
    private boolean isRetry = false;
    private SessionDescriptionA sdp;
    private String groupId;
    private String callRequestId;
    /**
     * Key fixed to isAdmin, matching the annotated setter below.
     */
    @JsonProperty("isAdmin")
    private boolean isAdmin;

    public OfferCallMsg() {
    }

    public OfferCallMsg(
            String callId, String peerId, long ts, SessionDescription sdp, String groupId,
            String callRequestId, boolean isAdmin, boolean isNanny, boolean isRetry) {
        super(SignalingType.OFFER_CALL, callId, peerId, ts);
        this.sdp = new SessionDescriptionA(sdp);
        this.groupId = groupId;
        this.callRequestId = callRequestId;
        this.isAdmin = isAdmin;
        this.isNanny = isNanny;
        this.isRetry = isRetry;
    }

    public String getCallRequestId() {
        return callRequestId;
    }

    public String getGroupId() {
        return groupId;
    }

    public SessionDescriptionA getSdp() {
        return sdp;
    }

    /**
     * Excluded from JSON; converts the stored adapter into a WebRTC SessionDescription, so sdp
     * must be set first.
     */
    @JsonIgnore
    public SessionDescription getSdpConverted() {
        return sdp.convert();
    }

    public boolean isAdmin() {
        return this.isAdmin;
    }

    public boolean isNanny() {
        return this.isNanny;
    }

    public boolean isRetry() {
        return isRetry;
    }

    @JsonProperty("isAdmin")
    public void setAdmin(boolean admin) {
        this.isAdmin = admin;
    }

    public void setCallRequestId(String callRequestId) {
        this.callRequestId = callRequestId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @JsonProperty("isNanny")
    public void setNanny(boolean nanny) {
        this.isNanny = nanny;
    }

    @JsonProperty("isRetry")
    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public void setSdp(SessionDescriptionA sdp) {
        this.sdp = sdp;
    }
}
