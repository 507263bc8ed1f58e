/*
 * Event carrying a peer id and its VoipPeerInfo.VoipPeerState with isNanny, all final; listeners
 * read the public fields directly and use getIsNanny when holding only a VoipEvent.
 */
package ai.myfamily.android.core.voip.event;

import ai.myfamily.android.core.voip.VoipPeerInfo;

public class PeerStateChangedEvent implements VoipEvent {
    public final boolean isNanny;
    public final String peerId;
    public final VoipPeerInfo.VoipPeerState state;

    public PeerStateChangedEvent(boolean isNanny, String peerId, VoipPeerInfo.VoipPeerState state) {
        this.isNanny = isNanny;
        this.peerId = peerId;
        this.state = state;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
