/*
 * Applies the group setting switches of the manage screen, chosen by kind, to the fragment's group
 * and saves them through GroupViewModel. Kind 0 and the default re-read the group by lastGroupId
 * and save only when the value really changes. Kinds 1 to 3 change the group the fragment already
 * holds, save on every call and do nothing when it is null. The private flag is saved with
 * bumpGroupVersion and only by the group's admin; receiving panic signals may request the
 * notification permission, and sending them depends on a subscription check.
 */
package app.group.ui;

import ai.myfamily.android.core.model.Group;

import android.os.Build;
import android.text.TextUtils;
import android.widget.CompoundButton;

import app.calendar.SubscriptionHelper;
import app.common.PermissionHelper;
import app.ui.dialog.PremiumDialog;
import app.viewmodel.GroupViewModel;

public final class GroupSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final GroupManageFragment fragment;

    public GroupSettingsCheckListener(GroupManageFragment groupManageFragment, int i) {
        this.kind = i;
        this.fragment = groupManageFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int kind = this.kind;
        GroupManageFragment groupManageFragment = this.fragment;
        switch (kind) {
            case 0:
                groupManageFragment.group = groupManageFragment.groupViewModel.getGroup(groupManageFragment.groupViewModel.lastGroupId);
                // Skipping an unchanged value keeps a setChecked that matches the stored flag from
                // bumping the version; the admin is compared with the session's current user id.
                if (groupManageFragment.group != null && groupManageFragment.group.isPrivate() != checked && TextUtils.equals(groupManageFragment.group.getAdmin(), groupManageFragment.session.getCurrentUserId())) {
                    groupManageFragment.group.setPrivate(checked);
                    groupManageFragment.groupViewModel.bumpGroupVersion(groupManageFragment.group);
                }
                return;
            case 1:
                if (groupManageFragment.group != null) {
                    groupManageFragment.group.setReceivePanicSignal(checked);
                    GroupViewModel groupViewModel = groupManageFragment.groupViewModel;
                    groupViewModel.registerGroup(groupManageFragment.group);
                    // The permission is requested only when enabling and only on API 33 or later,
                    // where POST_NOTIFICATIONS is a runtime permission; the rationale flag is
                    // stored before the request.
                    if (checked && Build.VERSION.SDK_INT >= 33) {
                        groupManageFragment.sharedViewModel.notificationsAsked = groupManageFragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                        PermissionHelper.requestPermissions(groupManageFragment.requireActivity(), PermissionHelper.NOTIFICATION_PERMISSIONS, 13);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (groupManageFragment.group != null) {
                    // When isRubleOnlyProduct returns false, the premium dialog is shown and
                    // betaSwitch is turned back off without changing the group.
                    boolean needsPremium = !SubscriptionHelper.isRubleOnlyProduct(groupManageFragment.session.getMaster().getPremiumType(), groupManageFragment.session.getMaster().currencyCode);
                    if (needsPremium) {
                        PremiumDialog.newInstance(groupManageFragment.session.getMaster().isChild()).show(groupManageFragment.requireActivity().getSupportFragmentManager(), "");
                    }
                    if (needsPremium) {
                        groupManageFragment.binding.betaSwitch.setChecked(false);
                        return;
                    } else {
                        groupManageFragment.group.setSendPanicSignal(checked);
                        groupManageFragment.groupViewModel.registerGroup(groupManageFragment.group);
                        return;
                    }
                }
                return;
            case 3:
                if (groupManageFragment.group != null) {
                    groupManageFragment.group.setReceiveDriveSecurityMsg(checked);
                    GroupViewModel groupViewModel = groupManageFragment.groupViewModel;
                    groupViewModel.registerGroup(groupManageFragment.group);
                    return;
                }
                return;
            default:
                // Re-reads the group, then saves only when isEmergencyPinEnabled differs from the
                // switch.
                groupManageFragment.group = groupManageFragment.groupViewModel.getGroup(groupManageFragment.groupViewModel.lastGroupId);
                Group group = groupManageFragment.group;
                if (group != null && group.isEmergencyPinEnabled != checked) {
                    group.isEmergencyPinEnabled = checked;
                    GroupViewModel groupViewModel = groupManageFragment.groupViewModel;
                    groupViewModel.registerGroup(group);
                }
                return;
        }
    }
}
