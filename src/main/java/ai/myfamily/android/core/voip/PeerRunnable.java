/*
 * Binds a Peer to a selector so one of two Peer static handlers can run later as a Runnable with
 * that peer.
 */
package ai.myfamily.android.core.voip;

public final class PeerRunnable implements Runnable {
    public final VoipControllerImpl.Peer peer;
    public final int opcode;

    public PeerRunnable(VoipControllerImpl.Peer peer, int opcode) {
        this.opcode = opcode;
        this.peer = peer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        VoipControllerImpl.Peer peer = this.peer;
        // Selector 0 calls handleSetSuccess. Every other value calls checkConnectionFailure with
        // the same peer.
        switch (opcode) {
            case 0:
                VoipControllerImpl.Peer.handleSetSuccess(peer);
                return;
            default:
                VoipControllerImpl.Peer.checkConnectionFailure(peer);
                return;
        }
    }
}
