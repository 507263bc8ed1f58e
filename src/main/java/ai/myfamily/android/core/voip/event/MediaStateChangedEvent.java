/*
 * Event carrying a VoipMediaState with isNanny; it has the same shape as AskChangeMediaStateEvent,
 * so only the class tells a listener which one arrived.
 */
package ai.myfamily.android.core.voip.event;

import ai.myfamily.android.core.voip.VoipMediaState;

public class MediaStateChangedEvent implements VoipEvent {
    public final boolean isNanny;
    public final VoipMediaState mediaState;

    public MediaStateChangedEvent(boolean isNanny, VoipMediaState mediaState) {
        this.isNanny = isNanny;
        this.mediaState = mediaState;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
