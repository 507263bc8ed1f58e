/*
 * Immutable action naming the call to answer by callId and the VoipMediaState to answer with. All
 * three fields are final and assigned only in the constructor.
 */
package ai.myfamily.android.core.voip.action;

import ai.myfamily.android.core.voip.VoipMediaState;

public class AnswerCallAction implements VoipAction {
    public final boolean isNanny;
    public final String callId;
    public final VoipMediaState mediaState;

    public AnswerCallAction(final boolean isNanny, final String callId, final VoipMediaState mediaState) {
        this.isNanny = isNanny;
        this.callId = callId;
        this.mediaState = mediaState;
    }
}
