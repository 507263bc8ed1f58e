package ai.myfamily.android.core.voip;

/**
 * Media state of one call side, sent as ASK_CHANGE_MEDIA_STATE and PEER_MEDIA_STATE_CHANGED.
 * Audio is on and video off by default; the video size is 0 until a camera runs.
 */
public class VoipMediaState {
    public boolean sendAudio = true;
    public boolean speakerphoneOn = false;
    public boolean sendVideo = false;
    public boolean frontFacing = true;
    public Integer videoWidth = 0;
    public Integer videoHeight = 0;

    public VoipMediaState copy() {
        VoipMediaState copy = new VoipMediaState();
        copy.sendAudio = sendAudio;
        copy.speakerphoneOn = speakerphoneOn;
        copy.sendVideo = sendVideo;
        copy.frontFacing = frontFacing;
        copy.videoWidth = videoWidth;
        copy.videoHeight = videoHeight;
        return copy;
    }

    public String toString() {
        return "VoipMediaState(sendAudio=" + sendAudio + ", speakerphoneOn=" + speakerphoneOn + ", sendVideo=" + sendVideo
                + ", frontFacing=" + frontFacing + ", videoWidth=" + videoWidth + ", videoHeight=" + videoHeight + ")";
    }
}
