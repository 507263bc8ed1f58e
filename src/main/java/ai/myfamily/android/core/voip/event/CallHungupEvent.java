/*
 * Event for a hung-up call that carries only the call id and isNanny; unlike the answered and
 * declined events it has no peer id.
 */
package ai.myfamily.android.core.voip.event;

public class CallHungupEvent implements VoipEvent {
    public final boolean isNanny;
    public final String callId;

    public CallHungupEvent(boolean isNanny, String callId) {
        this.isNanny = isNanny;
        this.callId = callId;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
