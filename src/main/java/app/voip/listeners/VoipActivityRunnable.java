/*
 * Runs one of three actions on a VoIpActivity, chosen by the index given at construction. Index 0
 * starts a group call, 1 resets control visibility, and any other value starts a call with the
 * selected peer.
 */
package app.voip.listeners;

import ai.myfamily.android.view.activities.voip.VoIpActivity;

public final class VoipActivityRunnable implements Runnable {
    public final int index;
    public final VoIpActivity activity;

    public VoipActivityRunnable(VoIpActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                activity.peerViewModel.callGroup();
                return;
            case 1:
                activity.resetControlsVisibility();
                return;
            default:
                activity.peerViewModel.startCallWithSelectedPeer();
        }
    }
}
