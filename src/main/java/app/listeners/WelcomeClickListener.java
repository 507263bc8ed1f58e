/*
 * Serves the welcome screen's clicks, with the branch fixed by the action index. The branches
 * toggle or save the name edit, open the first-group screen, or pick an avatar image once storage
 * permission is held.
 */
package app.listeners;

import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;

import android.content.Intent;
import android.view.View;

import app.common.PermissionHelper;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final WelcomeActivity activity;

    public WelcomeClickListener(WelcomeActivity welcomeActivity, int action) {
        this.action = action;
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        WelcomeActivity context = this.activity;
        switch (action) {
            case 0:
                // Action 0 toggles: while editing it saves the name, otherwise it enters edit mode
                // and redraws the name view.
                if (context.editingName) {
                    context.saveName();
                    return;
                } else {
                    context.editingName = true;
                    context.refreshNameView();
                    return;
                }
            case 1:
                // Action 1 always enters edit mode, even when editing is already on.
                context.editingName = true;
                context.refreshNameView();
                return;
            case 2:
                context.getClass();
                context.startActivity(new Intent(context, FirstGroupActivity.class));
                // overridePendingTransition(0, 0) turns off the transition animation, and finish
                // drops the welcome screen from the back stack.
                context.overridePendingTransition(0, 0);
                context.finish();
                return;
            default:
                context.getClass();
                // Any index above 2 lands here: without storage permission it only requests media
                // permissions and returns, so the picker opens only when permission is already
                // held.
                if (!PermissionHelper.hasStoragePermission(context)) {
                    PermissionHelper.requestMediaPermissions(context, true);
                    return;
                } else {
                    context.openImagePicker();
                    return;
                }
        }
    }
}
