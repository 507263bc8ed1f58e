/*
 * Immutable action selecting which peer, by peerId, is visible, and it shares the isNanny flag
 * with the other actions.
 */
package ai.myfamily.android.core.voip.action;

public class ChangeVisiblePeerAction implements VoipAction {
    public final boolean isNanny;
    public final String peerId;

    public ChangeVisiblePeerAction(final boolean isNanny, final String peerId) {
        this.isNanny = isNanny;
        this.peerId = peerId;
    }
}
