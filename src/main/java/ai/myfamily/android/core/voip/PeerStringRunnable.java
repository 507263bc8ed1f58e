/*
 * Carries a Peer plus one String so an answer-timeout path can be scheduled as a Runnable. Both
 * values are fixed at construction and passed unchanged to the chosen handler.
 */
package ai.myfamily.android.core.voip;

public final class PeerStringRunnable implements Runnable {
    public final VoipControllerImpl.Peer peer;
    public final int opcode;
    public final String value;

    public PeerStringRunnable(VoipControllerImpl.Peer peer, String value, int opcode) {
        this.opcode = opcode;
        this.peer = peer;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        String value = this.value;
        VoipControllerImpl.Peer peer = this.peer;
        // Selector 0 invokes handleAnswerTimeout directly. Any other value goes through
        // runAnswerTimeoutOnExecutor, and both receive the same peer and string.
        switch (opcode) {
            case 0:
                VoipControllerImpl.Peer.handleAnswerTimeout(peer, value);
                return;
            default:
                VoipControllerImpl.Peer.runAnswerTimeoutOnExecutor(peer, value);
                return;
        }
    }
}
