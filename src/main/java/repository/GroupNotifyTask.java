/*
 * Walks a group's member logins and, for each one other than the session login that resolves to a
 * user, sends that user a join request. The request carries the current master, the group's sender
 * key distribution and an optional message. Logins that resolve to no user are skipped without any
 * log or error.
 */
package repository;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;

// Sends the group join request to every member except the current user
public final class GroupNotifyTask implements Runnable {
    public final GroupRepository controller;
    public final Group group;
    public final boolean notifyAll;
    public final String message;

    public GroupNotifyTask(GroupRepository controller, Group group, boolean notifyAll, String message) {
        this.controller = controller;
        this.group = group;
        this.notifyAll = notifyAll;
        this.message = message;
    }

    @Override
    public final void run() {
        GroupRepository rep = controller;
        Group grp = group;
        for (String memberLogin : grp.getMembers()) {
            MasterRepo session = rep.session;
            if (!memberLogin.equals(session.getLogin())) {
                User user = rep.userRepository.getUser(memberLogin);
                if (user != null) {
                    // The message is forwarded only when notifyAll is set; otherwise null is
                    // passed in its place.
                    rep.sendJoinRequest(grp, user, session.getMaster(), rep.getSenderKeyDistribution(grp), notifyAll ? message : null);
                }
            }
        }
    }
}
