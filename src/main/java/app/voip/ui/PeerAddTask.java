/*
 * Adds peers to a call through VoipViewModel.dispatchAction, sending an AddPeerAction only for
 * logins found in the view model's current group member list. The kind chosen at construction
 * picks the source of logins: 0 uses the login of the current peerUser value, and any other value
 * walks the pendingPeerLogins queue. Both paths pass the view model's isAdminMode flag along with
 * each login.
 */
package app.voip.ui;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.voip.action.AddPeerAction;

import java.util.Iterator;

public final class PeerAddTask implements Runnable {
    public final int kind;
    public final VoipViewModel owner;

    public PeerAddTask(VoipViewModel voipViewModel, int i) {
        this.kind = i;
        this.owner = voipViewModel;
    }

    @Override
    public final void run() {
        int i = this.kind;
        VoipViewModel voipViewModel = this.owner;
        switch (i) {
            case 0:
                // Needs peerUser to hold a value, since getLogin is called on it before the group
                // check.
                String login = voipViewModel.peerUser.getValue().getLogin();
                Group group = voipViewModel.currentGroup;
                // A null current group, or a login that is not a member, adds nothing.
                if (group != null && group.getMembers().contains(login)) {
                    voipViewModel.dispatchAction(new AddPeerAction(voipViewModel.isAdminMode, login));
                    return;
                }
                return;
            default:
                // Add every queued login that belongs to the current group, then drop the queue.
                Iterator it = voipViewModel.pendingPeerLogins.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    Group group2 = voipViewModel.currentGroup;
                    if (group2 != null && group2.getMembers().contains(str)) {
                        voipViewModel.dispatchAction(new AddPeerAction(voipViewModel.isAdminMode, str));
                    }
                }
                // The queue is cleared even for logins that were skipped, so they are not retried
                // on a later run.
                voipViewModel.pendingPeerLogins.clear();
                return;
        }
    }
}
