/*
 * Event holding a call id and a peer id with the isNanny flag, all final and set by the
 * constructor; getIsNanny serves code that only knows VoipEvent.
 */
package ai.myfamily.android.core.voip.event;

public class CallAnsweredEvent implements VoipEvent {
    public final boolean isNanny;
    public final String callId;
    public final String peerId;

    public CallAnsweredEvent(boolean isNanny, String callId, String peerId) {
        this.isNanny = isNanny;
        this.callId = callId;
        this.peerId = peerId;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
