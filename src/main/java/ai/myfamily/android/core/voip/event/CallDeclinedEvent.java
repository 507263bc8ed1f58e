/*
 * Event for a declined call, with call id, peer id and isNanny in final fields set once;
 * getIsNanny exposes the flag through VoipEvent.
 */
package ai.myfamily.android.core.voip.event;

public class CallDeclinedEvent implements VoipEvent {
    public final boolean isNanny;
    public final String callId;
    public final String peerId;

    public CallDeclinedEvent(boolean isNanny, String callId, String peerId) {
        this.isNanny = isNanny;
        this.callId = callId;
        this.peerId = peerId;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
