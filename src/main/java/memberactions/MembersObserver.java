package memberactions;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.members.MembersActivity;

import androidx.lifecycle.Observer;

/**
 * MembersActivity streams, chosen by kind: 0 the selected group, 1 changed users; the others (2
 * camera, 3 and 6 microphone) are permission results, and a grant starts the call that waited for
 * it.
 */
public final class MembersObserver implements Observer<Object> {

    public final MembersActivity activity;
    public final int kind;

    public MembersObserver(MembersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                activity.group = (Group) value;
                activity.updateGroupView();
                activity.refreshMembers();
                break;
            case 1:
                activity.refreshMembers();
                break;
            default:
                if (Boolean.TRUE.equals(value) && activity.selectedUser != null) {
                    activity.startCall(activity.selectedUser);
                }
                break;
        }
    }
}
