/*
 * Event for a started call, holding call id, group id and the VoipMediaState it began with, plus
 * isNanny. All fields are final and public for listeners to read directly, with getIsNanny for
 * code typed as VoipEvent.
 */
package ai.myfamily.android.core.voip.event;

import ai.myfamily.android.core.voip.VoipMediaState;

public class CallStartedEvent implements VoipEvent {
    public final boolean isNanny;
    public final String callId;
    public final String groupId;
    public final VoipMediaState mediaState;

    public CallStartedEvent(boolean isNanny, String callId, String groupId, VoipMediaState mediaState) {
        this.isNanny = isNanny;
        this.callId = callId;
        this.groupId = groupId;
        this.mediaState = mediaState;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
