/*
 * A Runnable the base activity can post, with its int type choosing the work: type 0 shows the
 * footer, type 1 expands the sliding panel, and every other type checks premium state. The premium
 * check compares the master's premium type against premiumSkus with contains. On no match it posts
 * true to premiumNone and opens PremiumDialog, passing whether the master is a child. An
 * IllegalStateException, which showing a dialog can raise once the activity state is saved, is
 * logged and does not propagate.
 */
package app.base;

import android.util.Log;
import android.view.View;

import app.common.NotificationHelper;
import app.ui.dialog.PremiumDialog;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class ActivityRunnable implements Runnable {
    public final int type;
    public final BaseActivity2 activity;

    public ActivityRunnable(BaseActivity2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                activity.binding.footerLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.binding.slidingPanel.setPanelState(PanelState.EXPANDED);
                break;
            default:
                try {
                    if (!activity.premiumSkus.contains(activity.userViewModel.getMaster().getPremiumType())) {
                        activity.permissionViewModel.premiumNone.postValue(true);
                        NotificationHelper.log(Log.DEBUG, "IN_APP_BILLING", "setPremiumNone: ");
                        PremiumDialog.newInstance(activity.userViewModel.getMaster().isChild()).show(activity.getSupportFragmentManager(), "");
                    }
                } catch (IllegalStateException e) {
                    NotificationHelper.logWarning("BaseActivity", e);
                }
                break;
        }
    }
}
