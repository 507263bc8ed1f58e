/*
 * PEER_MEDIA_STATE_CHANGED signaling message carrying the previous and new VoipMediaState and a
 * rejectVideo flag on top of the base fields; the empty constructor and setters let Jackson fill
 * it from JSON.
 */
package ai.myfamily.android.core.voip.msg;

import ai.myfamily.android.core.voip.VoipMediaState;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PeerMediaStateChangedMsg extends WsSignalingMsg {
    private VoipMediaState oldState;
    private VoipMediaState newState;
    /**
     * The field and the setter share the rejectVideo key, and the getter isRejectVideo also maps
     * to rejectVideo by bean naming, so all three bind to one JSON property.
     */
    @JsonProperty("rejectVideo")
    private boolean rejectVideo;

    public PeerMediaStateChangedMsg() {
    }

    public PeerMediaStateChangedMsg(String callId, String peerId, long ts, VoipMediaState oldState, VoipMediaState newState, boolean rejectVideo) {
        super(SignalingType.PEER_MEDIA_STATE_CHANGED, callId, peerId, ts);
        this.oldState = oldState;
        this.newState = newState;
        this.rejectVideo = rejectVideo;
    }

    public VoipMediaState getNewState() {
        return this.newState;
    }

    public VoipMediaState getOldState() {
        return this.oldState;
    }

    public boolean isRejectVideo() {
        return rejectVideo;
    }

    public void setNewState(VoipMediaState newState) {
        this.newState = newState;
    }

    public void setOldState(VoipMediaState oldState) {
        this.oldState = oldState;
    }

    @JsonProperty("rejectVideo")
    public void setRejectVideo(boolean rejectVideo) {
        this.rejectVideo = rejectVideo;
    }
}
