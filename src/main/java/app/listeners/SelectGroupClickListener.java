/*
 * Dispatches clicks on the group selection screen by the type fixed at construction: 0 opens the
 * group popup menu, 1 and 2 show the add and join fragments, 3 to 5 hide the banner frame, with 4
 * first opening this app's system settings page, and any other type collapses the sliding panel.
 */
package app.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.group.ui.GroupAddFragment;
import app.group.ui.JoinGroupFragment;
import app.util2.AppUtils;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

public final class SelectGroupClickListener implements View.OnClickListener {
    public final int type;

    public SelectGroupClickListener(SelectGroupActivity activity, int switchingField) {
        this.type = switchingField;
        this.activity = activity;
    }

    public final SelectGroupActivity activity;


    @Override
    public final void onClick(View _view) {
        SelectGroupActivity host = this.activity;
        int mode;
        switch (this.type) {
            case 0:
                mode = SelectGroupActivity.defaultSortMode;
                // The popup is inflated against AppTheme through the wrapper, anchored at
                // binding.imageView, and its item clicks go to a new GroupMenuHandler.
                ContextThemeWrapper wrapperContext = new ContextThemeWrapper(host, R.style.AppTheme);
                PopupMenu popupMenu = new PopupMenu(wrapperContext, host.binding.imageView);
                popupMenu.getMenuInflater().inflate(R.menu.group_popup_menu, popupMenu.getMenu());
                AppUtils.applyMenuIcons(host, popupMenu);
                popupMenu.setOnMenuItemClickListener(new GroupMenuHandler(host));
                popupMenu.show();
                break;
            case 1:
                mode = SelectGroupActivity.defaultSortMode;
                host.showFragment(GroupAddFragment.class);
                break;
            case 2:
                mode = SelectGroupActivity.defaultSortMode;
                host.showFragment(JoinGroupFragment.class);
                break;
            case 3:
                mode = SelectGroupActivity.defaultSortMode;
                // GONE, so the banner also gives up its layout space.
                host.binding.frameLayout.setVisibility(View.GONE);
                break;
            case 4:
                mode = SelectGroupActivity.defaultSortMode;
                Intent intent = new Intent();
                // The standard details-settings action with a "package:" URI plus getPackageName()
                // opens this app's own page in system settings.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + host.getPackageName()));
                host.startActivity(intent);
                // The banner is hidden right after the launch; nothing here shows it again when
                // the user returns.
                host.binding.frameLayout.setVisibility(View.GONE);
                break;
            case 5:
                mode = SelectGroupActivity.defaultSortMode;
                host.binding.frameLayout.setVisibility(View.GONE);
                break;
            default:
                // Every type above 5 or below 0 lands here.
                host.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
