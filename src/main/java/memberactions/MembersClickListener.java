package memberactions;

import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.content.Intent;
import android.view.View;

import app.group.ui.GroupManageFragment;
import app.group.ui.InviteFragment;

/**
 * Header buttons of MembersActivity, chosen by kind: 0, 1 and 2 invite (the big add button, its
 * text and the add-member button), 3 group settings, 4 back to the group list, 5 asks the members
 * again for a group that is not synchronized yet.
 */
public final class MembersClickListener implements View.OnClickListener {

    public final MembersActivity activity;
    public final int kind;

    public MembersClickListener(MembersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                activity.showFragment(InviteFragment.class);
                break;
            case 3:
                activity.showFragment(GroupManageFragment.class);
                break;
            case 4:
                activity.startActivity(new Intent(activity, SelectGroupActivity.class));
                activity.finish();
                break;
            default:
                activity.binding.refreshIcon.setVisibility(View.GONE);
                activity.binding.refreshProgress.setVisibility(View.VISIBLE);
                // Sends the join request to every member again; their answers fill the group.
                activity.groupViewModel2.loadLastGroup();
                break;
        }
    }
}
