/*
 * Immutable action naming the peer to add by peerId, plus the isNanny flag that every action in
 * this package carries.
 */
package ai.myfamily.android.core.voip.action;

public class AddPeerAction implements VoipAction {
    public final boolean isNanny;
    public final String peerId;

    public AddPeerAction(final boolean isNanny, final String peerId) {
        this.isNanny = isNanny;
        this.peerId = peerId;
    }
}
