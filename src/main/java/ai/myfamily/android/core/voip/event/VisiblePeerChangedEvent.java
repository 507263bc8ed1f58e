/*
 * Event carrying a single peer id for a visible-peer change, plus isNanny, both final and set by
 * the constructor.
 */
package ai.myfamily.android.core.voip.event;

public class VisiblePeerChangedEvent implements VoipEvent {
    public final boolean isNanny;
    public final String peerId;

    public VisiblePeerChangedEvent(boolean isNanny, String peerId) {
        this.isNanny = isNanny;
        this.peerId = peerId;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
