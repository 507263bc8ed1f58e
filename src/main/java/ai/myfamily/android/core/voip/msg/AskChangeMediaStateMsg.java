/*
 * ASK_CHANGE_MEDIA_STATE signaling message adding a requested VoipMediaState to the base fields;
 * the constructor sets the type, while the empty constructor and setter serve Jackson
 * deserialization.
 */
package ai.myfamily.android.core.voip.msg;

import ai.myfamily.android.core.voip.VoipMediaState;

public class AskChangeMediaStateMsg extends WsSignalingMsg {
    private VoipMediaState mediaState;

    public AskChangeMediaStateMsg() {
    }

    public AskChangeMediaStateMsg(String callId, String peerId, long ts, VoipMediaState mediaState) {
        super(SignalingType.ASK_CHANGE_MEDIA_STATE, callId, peerId, ts);
        this.mediaState = mediaState;
    }

    public VoipMediaState getMediaState() {
        return this.mediaState;
    }

    public void setMediaState(VoipMediaState mediaState) {
        this.mediaState = mediaState;
    }
}
