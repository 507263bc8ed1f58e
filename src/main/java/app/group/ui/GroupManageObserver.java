/*
 * Reacts to LiveData values for the group-management screen; the action number given at
 * construction chooses how the value is cast and handled. Case 0 stores a loaded avatar, case 1
 * opens the image picker once storage permission arrives, and case 2 turns a delete or leave
 * confirmation into a repository call. Case 3 turns location sharing on after confirmation, case 4
 * handles the result of adding an admin, and the default case handles the result of deleting or
 * leaving. Case 2 creates the default-case observer itself and attaches it to a fresh result
 * LiveData.
 */
package app.group.ui;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ResEmpty;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseActivity2;
import app.calendar.IconInfo;
import app.common.NotificationHelper;
import app.common.PermissionHelper;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;
import app.util2.AppUtils;
import app.viewmodel.GroupViewModel;

import repository.GroupRepository;
import repository.MasterRepo;

public final class GroupManageObserver implements Observer {
    public final int                 action;
    public final GroupManageFragment fragment;

    public GroupManageObserver(GroupManageFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        final GroupManageFragment groupManageFragment = this.fragment;
        switch (action) {
            case 0:
                String str = (String) obj;
                // Null or empty values are ignored apart from collapsing the list. A real image is
                // saved, copied into entry 0 with the group's key, and then the value is reset to
                // null so the same image is not handled twice.
                if (str != null) {
                    if (!str.isEmpty()) {
                        groupManageFragment.saveAvatar(str);
                        IconInfo iconInfo = groupManageFragment.colorItems.get(0);
                        iconInfo.label = str;
                        iconInfo.tag = groupManageFragment.group.getPrivateKey();
                        groupManageFragment.adapter.notifyDataSetChanged();
                        groupManageFragment.sharedViewModel.loadedImage.postValue(null);
                    }
                }
                groupManageFragment.adapter.setExpanded(false);
                return;
            case 1:
                boolean loadImage = ((Boolean) obj);
                if (loadImage) {
                    groupManageFragment.pickImage();
                }
                return;
            case 2:
                String str2 = (String) obj;
                NotificationHelper.log(Log.DEBUG, "TAG", "observeAdminActions: delete group " + str2);
                // Only an event carrying this screen's group id is acted on, so a confirmation
                // meant for another group is ignored.
                if (str2 != null && !str2.isEmpty() && groupManageFragment.group != null && TextUtils.equals(str2, groupManageFragment.group.getGroupId())) {
                    if (!AppUtils.isNetworkAvailable(groupManageFragment.requireContext())) {
                        ((BaseActivity2) groupManageFragment.requireActivity()).showSnackbar(groupManageFragment.getString(R.string.no_internet));
                        return;
                    } else {
                        GroupViewModel viewModel = groupManageFragment.groupViewModel;
                        Group currentGroup = groupManageFragment.group;
                        String message = groupManageFragment.getString(R.string.f_dialog_msg_leave_group_admin);
                        // A new LiveData is placed on the repository before the calls below, so
                        // each request posts into, and is observed from, its own result holder.
                        MutableLiveData result = new MutableLiveData();
                        GroupRepository repository = viewModel.groupRepository;
                        repository.exitGroupResult = result;
                        String admin = currentGroup.getAdmin();
                        MasterRepo masterRepo = viewModel.sessionRepository;
                        // the admin may only delete a group that has no other members
                        if (TextUtils.equals(admin, masterRepo.getLogin())) {
                            if (currentGroup.getMembers().size() > 1) {
                                // With more than one member, the failure result carries the admin
                                // message, and the default case shows it as a toast.
                                repository.exitGroupResult.postValue(new ResEmpty(Boolean.FALSE, message));
                            } else {
                                repository.deleteGroup(currentGroup);
                                repository.exitGroupResult.postValue(new ResEmpty(Boolean.TRUE));
                            }
                        } else {
                            repository.exitGroup(currentGroup, masterRepo.getLogin());
                        }
                        // The outcome is handled by the default case of this class.
                        repository.exitGroupResult.observe(groupManageFragment.getViewLifecycleOwner(),
                                new GroupManageObserver(groupManageFragment, 5));
                        return;
                    }
                }
                return;
            case 3:
                // The event value is the group id the confirmation dialog was opened with.
                if (TextUtils.equals((String) obj, groupManageFragment.group.getGroupId())) {
                    groupManageFragment.group.getShowUserLocation().put(groupManageFragment.session.getCurrentUserId(), Boolean.TRUE);
                    groupManageFragment.groupViewModel.bumpGroupVersion(groupManageFragment.group);
                    AppUtils.showSosNotification(groupManageFragment.requireContext(), groupManageFragment.groupViewModel.getAllGroups(), groupManageFragment.session.getMaster().getLastGroupId(), groupManageFragment.session.getMaster().getPushCircle(), groupManageFragment.session.getCurrentUserId(), groupManageFragment.session.getMaster().getPermissions());
                    // The switch is checked from code. Because the fragment only listens for
                    // clicks on it, this does not open the dialog again.
                    groupManageFragment.binding.gammaSwitch.setChecked(true);
                    if (Build.VERSION.SDK_INT >= 33) {
                        // The rationale flag is recorded before permission 13 is requested. Below
                        // API 33, nothing is requested.
                        groupManageFragment.sharedViewModel.notificationsAsked = groupManageFragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                        PermissionHelper.requestPermissions(groupManageFragment.requireActivity(), PermissionHelper.NOTIFICATION_PERMISSIONS, 13);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ResEmpty resEmpty = (ResEmpty) obj;
                // The group is loaded again by id, so the redraw below shows the admin change
                // whatever the result.
                groupManageFragment.group = groupManageFragment.groupViewModel.getGroup(groupManageFragment.group.getGroupId());
                groupManageFragment.updateSettings();
                groupManageFragment.updateAvatarView();
                if (!resEmpty.isSuccess) {
                    Toast.makeText(groupManageFragment.requireContext(), groupManageFragment.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            default:
                ResEmpty response = (ResEmpty) obj;
                if (!response.isSuccess) {
                    // A failure shows the message the result carries, for example the admin
                    // message from case 2.
                    Toast.makeText(groupManageFragment.requireContext(), response.response, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // After success, a group with the default name is ensured, the first group is
                    // selected and the panel is collapsed.
                    groupManageFragment.groupViewModel.ensureGroup(groupManageFragment.getString(R.string.default_group_name));
                    groupManageFragment.groupViewModel.selectFirstGroup();
                    ((BaseActivity2) groupManageFragment.requireActivity()).binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return;
                }
        }
    }
}
