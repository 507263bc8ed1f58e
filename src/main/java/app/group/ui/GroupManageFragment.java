/*
 * Screen where a member manages the current group: name, icon or custom avatar, privacy and
 * notification switches, location sharing, leaving and deleting. onCreateView gets the view models
 * from the activity, loads the group chosen by lastGroupId and tints the switches. Then, when a
 * group exists, it builds the icon list and attaches the numbered GroupManageClickListener and
 * GroupManageObserver instances, which call back into this class's public fields and methods.
 * saveName, saveAvatar and onIconSelected read the group again from GroupViewModel before editing
 * it, allow changes only by the admin, and save through bumpGroupVersion. updateSettings and
 * updateAvatarView redraw the views from the group; they are run again after an admin change.
 */
package app.group.ui;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import adapters.IconAdapter;
import adapters.OnIconSelectedListener;

import app.base.BaseActivity2;
import app.binding.ProfileSettingsBaseBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconInfo;
import app.calendar.IconResources;
import app.calendar.SubscriptionHelper;
import app.common.PermissionHelper;
import app.listeners.ActivityKeyListener;
import app.listeners2.SwitchTextWatcher;
import app.util2.AppUtils;
import app.util2.CompatDispatcher;
import app.util2.SingleLiveEvent;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.UserViewModel;


import callback.DialogResultListener;

import java.util.ArrayList;

public class GroupManageFragment extends Fragment implements OnIconSelectedListener, DialogResultListener {
    public static final int           ZERO;
    /**
     * Set by the click listener; updateNameView reads it to choose between the edit box and the
     * name label, and saveName acts only while it is true.
     */
    public boolean                 editingName;
    public ProfileSettingsBaseBinding    binding;
    public GroupViewModel      groupViewModel;
    public MasterViewModel      session;
    public MainViewModel   sharedViewModel;
    public UserViewModel    userViewModel;
    /**
     * Created only when a group exists in onCreateView. updateAvatarView returns early when the
     * group is null, so it never reaches a missing adapter.
     */
    public IconAdapter adapter;
    public Group        group;
    /**
     * Index 0 is always the custom-avatar entry, and GroupManageObserver case 0 writes the loaded
     * image into it; the built-in icons follow.
     */
    public final ArrayList<IconInfo> colorItems = new ArrayList<>();
    /**
     * Gates saveAvatar: it is true when the custom-avatar entry was picked or the group already
     * has an avatar, and false after a built-in icon is chosen.
     */
    public boolean         hasAvatar  = false;

    static {
        ZERO = 0;
    }

    @Override
    public final void onIconSelected(IconInfo iconInfo) {
        // A non-negative id is a built-in icon. The custom-avatar entry is built with -1.
        int id = iconInfo.id;
        if (id >= 0) {
            Group lastGroup = groupViewModel.getGroup(groupViewModel.lastGroupId);
            this.group = lastGroup;
            // Only the admin may change the icon. It is written when the id differs or an avatar
            // must be cleared. For example, with logo 3 and an empty avatar, picking 3 again
            // changes nothing.
            if (lastGroup != null && TextUtils.equals(lastGroup.getAdmin(), session.getCurrentUserId()) && (id != this.group.getLogo() || (this.group.getAvatar() != null && !this.group.getAvatar().isEmpty()))) {
                this.group.setLogo(id);
                this.group.setAvatar(null);
                this.groupViewModel.bumpGroupVersion(this.group);
            }
            this.hasAvatar = false;
            return;
        }
        this.hasAvatar = true;
        String str = iconInfo.label;
        // A null label, or an entry marked visible, means there is no image to reuse, so a new one
        // is picked. Otherwise the label already holds the avatar and is saved directly.
        if (str == null || iconInfo.visible) {
            if (!PermissionHelper.hasStoragePermission(requireContext())) {
                // After the request, GroupManageObserver case 1 calls pickImage when
                // storagePermissionGranted becomes true.
                PermissionHelper.requestMediaPermissions(requireActivity(), true);
            } else {
                pickImage();
            }
        } else {
            saveAvatar(str);
        }
    }

    @Override
    public final void onDialogResult(int i, int i2) {
        // Network is checked first. Result code 10 adds the current user as admin, and observer
        // case 4 then reloads the group and redraws.
        if (!AppUtils.isNetworkAvailable(requireContext())) {
            ((BaseActivity2) requireActivity()).showSnackbar(getString(R.string.no_internet));
        } else if (i2 == 10) {
            this.groupViewModel.addAdmin(this.group, this.session.getCurrentUserId())
                    .observe(getViewLifecycleOwner(), new GroupManageObserver(this, 4));
        }
    }

    public final void updateAvatarView() {
        Group group = this.group;
        if (group == null) {
            return;
        }
        // Non-admins get no header at all, so they can never reach the name or icon editors.
        if (!isAdmin()) {
            this.binding.headerLayout.setVisibility(View.GONE);
            return;
        }
        this.binding.headerLayout.setVisibility(View.VISIBLE);
        updateNameView();
        int i;
        // -1 selects the custom avatar entry
        if (group.getAvatar() == null || this.group.getAvatar().isEmpty()) {
            i = this.group.getLogo();
        } else {
            i = -1;
        }
        // selectByType gets the logo id, or -1 when the group has an avatar.
        this.adapter.selectByType(i);
        this.binding.alphaSwitch.setChecked(this.group.isPrivate());
        // On the first call no listener is attached yet, so the setChecked above does not fire
        // one.
        this.binding.alphaSwitch.setOnCheckedChangeListener(new GroupSettingsCheckListener(this, 0));
    }

    public final void updateSettings() {
        Group group = this.group;
        if (group == null) {
            return;
        }
        this.binding.soundSwitch.setChecked(group.isEmergencyPinEnabled);
        // These two rows are exclusive. An admin who is the only member sees the delete row
        // (action 3), and everyone else sees the leave row (action 4). With 2 members, an admin
        // sees leave, which then only shows the information dialog.
        this.binding.nameLayout.setVisibility(isAdmin() && this.group.getMembers().size() <= 1 ? View.GONE : View.VISIBLE);
        this.binding.historyLayout.setVisibility(isAdmin() && this.group.getMembers().size() <= 1 ? View.VISIBLE : View.GONE);
        this.binding.historyLayout.setOnClickListener(new GroupManageClickListener(this, 3));
        this.binding.nameLayout.setOnClickListener(new GroupManageClickListener(this, 4));
        // The header shown or hidden here is set again by updateAvatarView, which onCreateView
        // calls afterwards, so for admins and non-admins that later result is the one that stays.
        if (!SubscriptionHelper.isRubleOnlyProduct(this.session.getMaster().getPremiumType(), this.session.getMaster().currencyCode)) {
            this.binding.headerLayout.setVisibility(View.GONE);
            this.binding.chipsLayout.setVisibility(View.GONE);
        } else {
            this.binding.headerLayout.setVisibility(View.VISIBLE);
            this.binding.chipsLayout.setVisibility(View.VISIBLE);
        }
        User user = this.userViewModel.findUser(this.group.getAdmin());
        // admin has not been updated for more than three days
        if (!isAdmin() && user != null && user.getLogin().equals(this.group.getAdmin()) && System.currentTimeMillis() - user.getLastUpdated().getTime() > 259200000 && SubscriptionHelper.isRubleOnlyProduct(this.session.getMaster().getPremiumType(), this.session.getMaster().currencyCode)) {
            this.binding.infoLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.infoLayout.setVisibility(View.GONE);
        }
        // The location switch uses a click listener, not a checked-change listener, so setChecked
        // calls from code (as in observer case 3) do not start the confirmation flow again.
        this.binding.gammaSwitch.setOnClickListener(new GroupManageClickListener(this, 5));
        this.binding.notifySwitch.setOnCheckedChangeListener(new GroupSettingsCheckListener(this, 1));
        this.binding.betaSwitch.setOnCheckedChangeListener(new GroupSettingsCheckListener(this, 2));
        this.binding.privateSwitch.setOnCheckedChangeListener(new GroupSettingsCheckListener(this, 3));
        this.binding.soundSwitch.setOnCheckedChangeListener(new GroupSettingsCheckListener(this, 4));
    }

    /**
     * False without a group; otherwise it compares the session's current user id with the group's
     * admin.
     */
    public final boolean isAdmin() {
        if (this.group == null) {
            return false;
        }
        return TextUtils.equals(this.session.getCurrentUserId(), this.group.getAdmin());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (ProfileSettingsBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_group_manage, viewGroup, false);
        // All view models come from the host activity, so this screen shares their state, such as
        // the events on MainViewModel, with other screens.
        this.groupViewModel = ((BaseActivity2) requireActivity()).createViewModel(GroupViewModel.class);
        this.session = ((BaseActivity2) requireActivity()).createViewModel(MasterViewModel.class);
        this.sharedViewModel = ((BaseActivity2) requireActivity()).createViewModel(MainViewModel.class);
        this.userViewModel = ((BaseActivity2) requireActivity()).createViewModel(UserViewModel.class);
        // The group may be null. In that case the icon list, listeners and observers below are
        // skipped, and only the tints and updateSettings run.
        this.group = this.groupViewModel.getGroup(this.groupViewModel.lastGroupId);
        this.binding.badgeIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        this.binding.avatarIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        this.binding.closeIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        this.binding.saveButton.setBackgroundColor(ColorSchemeHelper.getThemeColor(requireContext()));
        // One state list for every switch: the first set, which holds the positive attribute, uses
        // the theme color, and the second, which holds its negated form, uses light gray.
        int[][] iArr2 = {new int[]{16842912}, new int[]{-16842912}};
        int[] iArr3 = {ColorSchemeHelper.getThemeColor(requireContext()), ContextCompat.getColor(requireContext(), R.color.LightGray)};
        this.binding.gammaSwitch.setTrackTintList(new ColorStateList(iArr2, iArr3));
        this.binding.gammaSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.White)));
        this.binding.notifySwitch.setTrackTintList(new ColorStateList(iArr2, iArr3));
        this.binding.notifySwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.White)));
        this.binding.betaSwitch.setTrackTintList(new ColorStateList(iArr2, iArr3));
        this.binding.betaSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.White)));
        this.binding.privateSwitch.setTrackTintList(new ColorStateList(iArr2, iArr3));
        this.binding.privateSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.White)));
        this.binding.alphaSwitch.setTrackTintList(new ColorStateList(iArr2, iArr3));
        this.binding.alphaSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.White)));
        this.binding.soundSwitch.setTrackTintList(new ColorStateList(iArr2, iArr3));
        this.binding.soundSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.White)));
        Group group2 = this.group;
        if (group2 != null) {
            // first entry holds the custom avatar
            IconInfo iconInfo = new IconInfo(-1, 0);
            iconInfo.label = group2.getAvatar();
            iconInfo.tag = this.group.getPrivateKey();
            this.colorItems.clear();
            this.colorItems.add(iconInfo);
            // The built-in icons follow the iteration order of IconResources.icons.
            for (Integer key : IconResources.icons.keySet()) {
                this.colorItems.add(IconResources.getIconInfo(key.intValue()));
            }
            if (this.group.getAvatar() != null && !this.group.getAvatar().isEmpty()) {
                this.hasAvatar = true;
            }
            this.adapter = new IconAdapter(this.colorItems, this, new CompatDispatcher(this, 6));
            this.binding.iconsList.setAdapter(this.adapter);
            this.binding.nameEditText.setOnKeyListener(new ActivityKeyListener(this, 3));
            this.binding.nameEditText.addTextChangedListener(new SwitchTextWatcher(this, 6));
            this.binding.badgeIcon.setOnClickListener(new GroupManageClickListener(this, 0));
            this.binding.errorText.setOnClickListener(new GroupManageClickListener(this, 1));
            // Cleared before observing, so an image already sitting in the shared view model is
            // not saved again into this group. A null value only collapses the icon list.
            this.sharedViewModel.loadedImage.setValue(null);
            this.sharedViewModel.loadedImage.observe(getViewLifecycleOwner(), new GroupManageObserver(this, 0));
            this.sharedViewModel.storagePermissionGranted.observe(getViewLifecycleOwner(), new GroupManageObserver(this, 1));
            this.binding.saveButton.setOnClickListener(new GroupManageClickListener(this, 2));
            // Replacing the event means an observer registered by an earlier view no longer gets
            // values.
            this.sharedViewModel.showLocationEvent = new SingleLiveEvent();
            this.sharedViewModel.showLocationEvent.observe(this, new GroupManageObserver(this, 3));
            observeGroupDeletion();
        }
        Group group3 = this.group;
        if (group3 != null) {
            // The switches take their initial values here, before updateSettings attaches their
            // listeners, so on first creation these calls fire nothing.
            this.binding.gammaSwitch.setChecked(group3.getShowUserLocationByLogin(this.session.getCurrentUserId()));
            this.binding.privateSwitch.setChecked(this.group.isReceiveDriveSecurityMsg());
            this.binding.notifySwitch.setChecked(this.group.isReceivePanicSignal());
            this.binding.betaSwitch.setChecked(this.group.isSendPanicSignal());
        }
        // The order matters: updateAvatarView runs last and decides the header's final visibility.
        updateSettings();
        updateAvatarView();
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BaseActivity2) requireActivity()).binding.slidingPanel.setScrollableView(this.binding.scrollContainer);
    }

    public final void observeGroupDeletion() {
        // Each call makes a new event. Any observer attached earlier stays on the old instance and
        // gets no more values.
        this.sharedViewModel.deleteGroupEvent = new SingleLiveEvent();
        this.sharedViewModel.deleteGroupEvent.observe(this, new GroupManageObserver(this, 2));
    }

    /**
     * Reads the group again, and then writes only when the user is the admin, the avatar differs
     * and hasAvatar is set. The master's private key is stored with the avatar.
     */
    public final void saveAvatar(String str) {
        Group group2 = this.groupViewModel.getGroup(this.groupViewModel.lastGroupId);
        this.group = group2;
        if (group2 != null) {
            if (!TextUtils.equals(group2.getAdmin(), this.session.getCurrentUserId())) {
                return;
            }
            if (TextUtils.equals(this.group.getAvatar(), str)) {
                return;
            }
            if (this.hasAvatar) {
                this.group.setAvatar(str);
                this.group.setPrivateKey(this.session.getMaster().getPrivateKey());
                this.groupViewModel.bumpGroupVersion(this.group);
            }
        }
    }

    /**
     * Acts only in edit mode and only for the admin. An empty entry is replaced by the default
     * group name, and then edit mode ends and the view is redrawn.
     */
    public final void saveName() {
        Group group2 = this.groupViewModel.getGroup(this.groupViewModel.lastGroupId);
        this.group = group2;
        if (this.editingName && group2 != null) {
            if (!TextUtils.equals(group2.getAdmin(), this.session.getCurrentUserId())) {
                return;
            }
            this.group.setName(this.binding.nameEditText.getText().toString());
            if (this.group.getName() == null || this.group.getName().isEmpty()) {
                this.group.setName(getString(R.string.default_group_name));
            }
            this.groupViewModel.bumpGroupVersion(this.group);
            this.editingName = false;
            updateNameView();
        }
    }

    public final void pickImage() {
        // The list is expanded while picking. Observer case 0 collapses it again whatever image
        // value arrives.
        this.adapter.setExpanded(true);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // The chooser is started from the activity, with request code 6.
        requireActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
    }

    public final void updateNameView() {
        Group group2 = this.group;
        if (group2 == null) {
            return;
        }
        // The label is shown only when the user is not editing and a name exists. Otherwise the
        // edit box is shown; if the name equals the default name it shows an empty box, so the
        // user does not have to delete placeholder text.
        if (!this.editingName && group2.getName() != null && !this.group.getName().isEmpty()) {
            this.binding.nameEditText.setVisibility(View.GONE);
            this.binding.errorText.setVisibility(View.VISIBLE);
            this.binding.errorText.setText(this.group.getName());
        } else {
            this.binding.nameEditText.setVisibility(View.VISIBLE);
            this.binding.errorText.setVisibility(View.GONE);
            this.binding.nameEditText.setText(TextUtils.equals(this.group.getName(), getString(R.string.default_group_name)) ? "" : this.group.getName());
        }
        // The badge shows "done" while editing and "edit" otherwise, matching what its next press
        // does in click action 0.
        this.binding.badgeIcon.setImageResource(this.editingName ? R.drawable.ic_done : R.drawable.ic_baseline_edit_24);
        if (this.editingName) {
            ((BaseActivity2) requireActivity()).requestKeyboard(this.binding.nameEditText);
        } else {
            ((BaseActivity2) requireActivity()).hideKeyboard(this.binding.nameEditText);
        }
    }
}
