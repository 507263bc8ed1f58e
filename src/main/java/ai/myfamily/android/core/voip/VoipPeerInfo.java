package ai.myfamily.android.core.voip;

import ai.myfamily.android.core.model.User;

/**
 * One row of the call screen: a group member with his call state, media state, whether he started
 * the call and whether he is synchronized with this device.
 */
public class VoipPeerInfo {
    public enum VoipPeerState {
        CONNECTED,
        CALLING,
        CONNECTING,
        DISCONNECTED
    }

    public User user;
    public VoipPeerState state;
    public VoipMediaState mediaState;
    public boolean isAdmin;
    public boolean isSynchronized;

    public VoipPeerInfo(User user, VoipPeerState state, VoipMediaState mediaState, boolean isAdmin, boolean isSynchronized) {
        this.user = user;
        this.state = state;
        this.mediaState = mediaState;
        this.isAdmin = isAdmin;
        this.isSynchronized = isSynchronized;
    }
}
