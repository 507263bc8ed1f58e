/*
 * Event that a peer was removed, carrying the peer id, a reason string and isNanny in final
 * fields; getIsNanny serves VoipEvent.
 */
package ai.myfamily.android.core.voip.event;

public class PeerRemovedEvent implements VoipEvent {
    public final boolean isNanny;
    public final String peerId;
    public final String reason;

    public PeerRemovedEvent(boolean isNanny, String peerId, String reason) {
        this.isNanny = isNanny;
        this.peerId = peerId;
        this.reason = reason;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
