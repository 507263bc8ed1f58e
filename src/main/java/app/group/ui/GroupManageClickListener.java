/*
 * Handles every click on the group-management screen; the action number fixed at construction
 * picks the branch, and each branch works on the fragment's shared fields (editingName, group,
 * binding and the view models). The fragment creates one instance per view: 0 for the badge icon,
 * 1 for the name label, 2 for the save button, 3 for the delete row, 4 for the leave row and 5 for
 * the location switch. Delete and leave first re-register the fragment's deletion observer and
 * then open a dialog. The location switch either saves "off" at once or waits for a confirmation
 * event.
 */
package app.group.ui;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.InfoDialogFragment;
import app.ui.dialog.OkDialog;
import app.ui.dialog.YesNoDialogFragment;

import app.util2.AppUtils;
import app.util2.SingleLiveEvent;

public final class GroupManageClickListener implements View.OnClickListener {
    public final int                 action;
    public final GroupManageFragment fragment;

    public GroupManageClickListener(GroupManageFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Copied once into locals, so each branch reads one action and one fragment.
        int action = this.action;
        final GroupManageFragment groupManageFragment = this.fragment;
        switch (action) {
            case 0:
                // The badge icon is a toggle: the first press enters edit mode and redraws the
                // name, and the second press saves.
                if (groupManageFragment.editingName) {
                    groupManageFragment.saveName();
                } else {
                    groupManageFragment.editingName = true;
                    groupManageFragment.updateNameView();
                }
                return;
            case 1:
                groupManageFragment.editingName = true;
                groupManageFragment.updateNameView();
                return;
            case 2:
                // The fragment is passed to the dialog; its onDialogResult adds the current user
                // as admin when the second code is 10, the same number given here.
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment(groupManageFragment, 0, 10, groupManageFragment.getString(R.string.f_groups_dialog_txt_message5));
                infoDialogFragment.show(groupManageFragment.requireActivity().getSupportFragmentManager(), "");
                return;
            case 3:
                // A fresh deleteGroupEvent must be observed before the dialog opens, because
                // GroupManageObserver case 2 only sees events sent to the current instance. Code
                // 102 is also used by the non-admin leave path below.
                groupManageFragment.observeGroupDeletion();
                YesNoDialogFragment newInstance = YesNoDialogFragment.newInstance(102, groupManageFragment.getString(R.string.f_groups_dialog_txt_message2), groupManageFragment.group.getGroupId());
                newInstance.show(groupManageFragment.requireActivity().getSupportFragmentManager(), "");
                return;
            case 4:
                // An admin only gets an information dialog here and no deletion observer, so
                // pressing leave does not remove the group.
                if (groupManageFragment.isAdmin()) {
                    String message = groupManageFragment.getString(R.string.f_dialog_msg_leave_group_admin);
                    String groupId = groupManageFragment.group.getGroupId();
                    OkDialog okDialog = new OkDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("ARG_MSG_TEXT", message);
                    bundle.putString("ARG_USER_DATA", groupId);
                    okDialog.setArguments(bundle);
                    okDialog.show(groupManageFragment.requireActivity().getSupportFragmentManager(), "");
                } else {
                    groupManageFragment.observeGroupDeletion();
                    YesNoDialogFragment newInstance2 = YesNoDialogFragment.newInstance(102, groupManageFragment.getString(R.string.f_groups_dialog_txt_message1), groupManageFragment.group.getGroupId());
                    newInstance2.show(groupManageFragment.requireActivity().getSupportFragmentManager(), "");
                }
                return;
            default:
                // Default branch, for the location-sharing switch. The click arrives after the
                // switch has already flipped, so isChecked() is the value the user wants.
                Group group = groupManageFragment.group;
                if (group == null) {
                    // With no group nothing can be saved, so the flip is undone.
                    groupManageFragment.binding.gammaSwitch.setChecked(!groupManageFragment.binding.gammaSwitch.isChecked());
                    return;
                } else if (group.getShowUserLocation().containsKey(groupManageFragment.session.getCurrentUserId()) && groupManageFragment.group.getShowUserLocationByLogin(groupManageFragment.session.getCurrentUserId()) == groupManageFragment.binding.gammaSwitch.isChecked()) {
                    return;
                } else {
                    // Turning sharing on needs confirmation. GroupManageObserver case 3 stores
                    // true and checks the switch again when an event with this group id arrives.
                    // Code 103 marks this dialog.
                    if (groupManageFragment.binding.gammaSwitch.isChecked()) {
                        // stays off until the user confirms in the dialog
                        groupManageFragment.binding.gammaSwitch.setChecked(false);
                        groupManageFragment.sharedViewModel.showLocationEvent = new SingleLiveEvent();
                        groupManageFragment.sharedViewModel.showLocationEvent.observe(groupManageFragment, new GroupManageObserver(groupManageFragment, 3));
                        String string = groupManageFragment.getString(R.string.f_user_profile_dialog_show_my_location, new Object[]{groupManageFragment.group.getName()});
                        YesNoDialogFragment newInstance3 = YesNoDialogFragment.newInstance(103, string, groupManageFragment.group.getGroupId());
                        newInstance3.show(groupManageFragment.requireActivity().getSupportFragmentManager(), "");
                        return;
                    } else {
                        // Turning sharing off is saved at once: the map entry becomes FALSE, the
                        // group version is bumped and the notification is rebuilt from all groups.
                        groupManageFragment.group.getShowUserLocation().put(groupManageFragment.session.getCurrentUserId(), Boolean.FALSE);
                        groupManageFragment.groupViewModel.bumpGroupVersion(groupManageFragment.group);
                        AppUtils.showSosNotification(groupManageFragment.requireContext(), groupManageFragment.groupViewModel.getAllGroups(), groupManageFragment.session.getMaster().getLastGroupId(), groupManageFragment.session.getMaster().getPushCircle(), groupManageFragment.session.getCurrentUserId(), groupManageFragment.session.getMaster().getPermissions());
                        return;
                    }
                }
        }
    }
}
