/*
 * Immutable action carrying the requested VoipMediaState and the isNanny flag. Unlike
 * ChangeMediaStateAction, it has no rejectVideo field.
 */
package ai.myfamily.android.core.voip.action;

import ai.myfamily.android.core.voip.VoipMediaState;

public class AskChangeMediaStateAction implements VoipAction {
    public final boolean isNanny;
    public final VoipMediaState mediaState;

    public AskChangeMediaStateAction(final boolean isNanny, final VoipMediaState mediaState) {
        this.isNanny = isNanny;
        this.mediaState = mediaState;
    }
}
