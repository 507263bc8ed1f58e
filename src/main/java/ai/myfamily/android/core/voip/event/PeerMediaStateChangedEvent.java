/*
 * Event for a peer's media state change, holding the peer id, a visible flag, the previous and new
 * VoipMediaState, a rejectVideo flag and isNanny, all final and set once by the constructor.
 */
package ai.myfamily.android.core.voip.event;

import ai.myfamily.android.core.voip.VoipMediaState;

public class PeerMediaStateChangedEvent implements VoipEvent {
    public final boolean isNanny;
    public final String peerId;
    public final boolean visible;
    /**
     * Old and new states sit side by side, so a listener can compare them without keeping its own
     * copy of the earlier state.
     */
    public final VoipMediaState oldState;
    public final VoipMediaState newState;
    public final boolean rejectVideo;

    public PeerMediaStateChangedEvent(boolean isNanny, String peerId, boolean visible, VoipMediaState oldState, VoipMediaState newState, boolean rejectVideo) {
        this.isNanny = isNanny;
        this.peerId = peerId;
        this.visible = visible;
        this.oldState = oldState;
        this.newState = newState;
        this.rejectVideo = rejectVideo;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
