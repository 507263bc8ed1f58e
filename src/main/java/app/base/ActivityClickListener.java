/*
 * A click handler shared by the base activity's views, where the int type fixed at construction
 * chooses the action each click performs. Most branches show or hide the status, search and
 * divider rows or the sliding frame through the activity's binding. Others open app settings,
 * launch VoIpActivity or collapse the sliding panel, and any type outside 0 to 8 runs
 * openPermissionsFix; ActivityObserver attaches type 9 to the tabs layout for that purpose.
 */
package app.base;

import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.common.PermissionHelper;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Read by the switch on every click, so one instance always performs the same action.
     */
    public final int type;
    public final BaseActivity2 activity;

    public ActivityClickListener(BaseActivity2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                activity.binding.statusLayout.setVisibility(View.GONE);
                activity.binding.dividerOne.setVisibility(View.GONE);
                break;
            case 1:
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions make
                // no request and show the search row and divider instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The rationale flag is captured before the request is made. 13 is the request
                    // code passed to requestPermissions for this request.
                    activity.permissionViewModel.notificationRationale = activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                    PermissionHelper.requestPermissions(activity, PermissionHelper.NOTIFICATION_PERMISSIONS, 13);
                    activity.binding.statusLayout.setVisibility(View.GONE);
                    activity.binding.dividerOne.setVisibility(View.GONE);
                } else {
                    activity.binding.statusLayout.setVisibility(View.GONE);
                    activity.binding.searchLayout.setVisibility(View.VISIBLE);
                    activity.binding.dividerOne.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                activity.binding.searchLayout.setVisibility(View.GONE);
                activity.binding.dividerOne.setVisibility(View.GONE);
                activity.openAppSettings();
                break;
            case 3:
                activity.binding.statusLayout.setVisibility(View.GONE);
                activity.binding.searchLayout.setVisibility(View.GONE);
                activity.binding.dividerOne.setVisibility(View.GONE);
                break;
            case 4:
                activity.startActivity(new Intent(activity, VoIpActivity.class));
                break;
            case 5:
                activity.binding.slidingFrame.setVisibility(View.GONE);
                break;
            case 6:
                activity.openAppSettings();
                activity.binding.slidingFrame.setVisibility(View.GONE);
                break;
            case 7:
                activity.binding.slidingFrame.setVisibility(View.GONE);
                break;
            case 8:
                activity.binding.slidingPanel.setPanelState(PanelState.COLLAPSED);
                break;
            // Reached by type 9 and by every other unlisted type.
            default:
                activity.openPermissionsFix();
                break;
        }


    }
}
