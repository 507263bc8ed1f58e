/*
 * Event that a peer was added, with its id, isConnected and isAdmin flags and isNanny, all final
 * and set once by the constructor in argument order; getIsNanny exposes only the nanny flag
 * through VoipEvent.
 */
package ai.myfamily.android.core.voip.event;

public class PeerAddedEvent implements VoipEvent {
    public final boolean isNanny;
    public final String peerId;
    public final boolean isConnected;
    public final boolean isAdmin;

    public PeerAddedEvent(boolean isNanny, String peerId, boolean isConnected, boolean isAdmin) {
        this.isNanny = isNanny;
        this.peerId = peerId;
        this.isConnected = isConnected;
        this.isAdmin = isAdmin;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
