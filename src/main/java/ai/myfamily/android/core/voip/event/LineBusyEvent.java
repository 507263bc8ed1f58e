/*
 * Event that a line was busy for a call, keeping call id, peer id and isNanny in final fields;
 * getIsNanny satisfies VoipEvent.
 */
package ai.myfamily.android.core.voip.event;

public class LineBusyEvent implements VoipEvent {
    public final boolean isNanny;
    public final String callId;
    public final String peerId;

    public LineBusyEvent(boolean isNanny, String callId, String peerId) {
        this.isNanny = isNanny;
        this.callId = callId;
        this.peerId = peerId;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
