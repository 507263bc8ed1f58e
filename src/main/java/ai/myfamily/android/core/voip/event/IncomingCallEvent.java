/*
 * Event for an incoming call, carrying call, peer and group ids, the isAdmin flag, the ts value
 * and isNanny. Fields are final and public, and getIsNanny is the only accessor, as VoipEvent
 * requires.
 */
package ai.myfamily.android.core.voip.event;

public class IncomingCallEvent implements VoipEvent {
    public final boolean isNanny;
    public final String callId;
    public final String peerId;
    public final String groupId;
    public final boolean isAdmin;
    public final long ts;

    public IncomingCallEvent(boolean isNanny, String callId, String peerId, String groupId, boolean isAdmin, long ts) {
        this.isNanny = isNanny;
        this.callId = callId;
        this.peerId = peerId;
        this.groupId = groupId;
        this.isAdmin = isAdmin;
        this.ts = ts;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
