/*
 * Handles clicks on the first-group onboarding screen, with the action picked by the type fixed at
 * construction. Types 0 and 1 drive the group-name editor through the activity's public
 * editingName flag and refreshNameView, type 2 leaves for the group selection screen, and any
 * other type opens the join-group fragment.
 */
package app.listeners;

import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.content.Intent;
import android.view.View;

import app.group.ui.JoinGroupFragment;

public final class FirstGroupClickListener implements View.OnClickListener {
    public final int type;

    public FirstGroupClickListener(FirstGroupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final FirstGroupActivity activity;


    @Override
    public final void onClick(View _view) {
        FirstGroupActivity current;
        int mode;
        switch(this.type) {
            case 0:
                current = this.activity;
                // Type 0 toggles: a click while already editing saves the name instead of entering
                // edit mode again.
                if (current.editingName) {
                    current.saveGroupName();
                } else {
                    current.editingName = true;
                    current.refreshNameView();
                }
                break;
            case 1:
                current = this.activity;
                current.editingName = true;
                current.refreshNameView();
                break;
            case 2:
                current = this.activity;
                mode = FirstGroupActivity.defaultMode;
                // animateEnabled is cleared before the next screen starts, so repeated clicks
                // launch SelectGroupActivity at most once; when the flag is already false the
                // click does nothing.
                if (current.animateEnabled) {
                    current.animateEnabled = false;
                    current.startActivity(new Intent(current, SelectGroupActivity.class));
                    current.finish();
                }
                break;
            default:
                current = this.activity;
                mode = FirstGroupActivity.defaultMode;
                current.showFragment(JoinGroupFragment.class);
        }

    }
}
