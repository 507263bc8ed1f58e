/*
 * Immutable action holding a target VoipMediaState, a rejectVideo flag and isNanny. The
 * constructor stores each argument unchanged, so a null mediaState stays null.
 */
package ai.myfamily.android.core.voip.action;

import ai.myfamily.android.core.voip.VoipMediaState;

public class ChangeMediaStateAction implements VoipAction {
    public final boolean isNanny;
    public final VoipMediaState mediaState;
    public final boolean rejectVideo;

    public ChangeMediaStateAction(final boolean isNanny, final VoipMediaState mediaState, final boolean rejectVideo) {
        this.isNanny = isNanny;
        this.mediaState = mediaState;
        this.rejectVideo = rejectVideo;
    }
}
