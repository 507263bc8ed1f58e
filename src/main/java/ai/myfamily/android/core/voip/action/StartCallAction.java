/*
 * Immutable action to start a call, carrying the callId, its groupId, the initial VoipMediaState
 * and isNanny. It is the only action here with a groupId.
 */
package ai.myfamily.android.core.voip.action;

import ai.myfamily.android.core.voip.VoipMediaState;

public class StartCallAction implements VoipAction {
    public final boolean isNanny;
    public final String callId;
    public final String groupId;
    public final VoipMediaState mediaState;

    public StartCallAction(final boolean isNanny, final String callId, final String groupId, final VoipMediaState mediaState) {
        this.isNanny = isNanny;
        this.callId = callId;
        this.groupId = groupId;
        this.mediaState = mediaState;
    }
}
