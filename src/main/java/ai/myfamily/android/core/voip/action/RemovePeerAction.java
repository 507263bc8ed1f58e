/*
 * Immutable action naming the peer to remove by peerId, mirroring AddPeerAction field for field.
 */
package ai.myfamily.android.core.voip.action;

public class RemovePeerAction implements VoipAction {
    public final boolean isNanny;
    public final String peerId;

    public RemovePeerAction(final boolean isNanny, final String peerId) {
        this.isNanny = isNanny;
        this.peerId = peerId;
    }
}
