/*
 * Event carrying a VoipMediaState and the isNanny flag in final fields set once; getIsNanny hands
 * the flag to code holding a plain VoipEvent.
 */
package ai.myfamily.android.core.voip.event;

import ai.myfamily.android.core.voip.VoipMediaState;

public class AskChangeMediaStateEvent implements VoipEvent {
    public final boolean isNanny;
    public final VoipMediaState mediaState;

    public AskChangeMediaStateEvent(boolean isNanny, VoipMediaState mediaState) {
        this.isNanny = isNanny;
        this.mediaState = mediaState;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
