/*
 * A LiveData observer for the user profile fragment, where kind decides what the emitted value is.
 * Kind 0 is a group, 1 an updated user, 2 a flag to open the image picker, 3 an uploaded avatar
 * file id, 4 a flag to start a call, and anything else a ResEmpty result. Group, user and result
 * updates end by rebinding the profile views. An avatar id replaces the master's avatar, persists
 * the master and schedules a user sync. ResultObserver creates kind-3 instances after it copies a
 * picked image file under its id.
 */
package app.members;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.widget.Toast;
import android.view.View;

import androidx.lifecycle.Observer;

import app.calendar.ImageHelper;
import app.calendar.SubscriptionHelper;
import app.util2.AppUtils;
import app.viewmodel.UserViewModel;

public final class ProfileObserver implements Observer {
    public final UserProfileFragment fragment;
    public final int kind;

    public ProfileObserver(UserProfileFragment userProfileFragment, int kind) {
        this.kind = kind;
        this.fragment = userProfileFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        UserProfileFragment userProfileFragment = this.fragment;
        switch (kind) {
            case 0:
                Group group = (Group) value;
                if (group != null) {
                    userProfileFragment.group = group;
                    // If the shown user is no longer a member of the group, the profile falls back
                    // to the signed-in master's own user. It does this in both the view model and
                    // the fragment, so the two stay the same.
                    if (!group.getMembers().contains(userProfileFragment.user.getLogin())) {
                        userProfileFragment.userViewModel.selectedUser = userProfileFragment.masterViewModel.getMaster().getUserFromThisMaster();
                        userProfileFragment.user = userProfileFragment.userViewModel.selectedUser;
                    }
                    userProfileFragment.bindUserInfo();
                    return;
                }
                userProfileFragment.getClass();
                return;
            case 1:
                User user = (User) value;
                userProfileFragment.getClass();
                // Only updates for the shown user's login are applied. The first one also swaps
                // the loading view (GONE) for the content (VISIBLE).
                if (user.getLogin().equals(userProfileFragment.user.getLogin())) {
                    userProfileFragment.userViewModel.selectedUser = user;
                    userProfileFragment.user = user;
                    userProfileFragment.bindUserInfo();
                    userProfileFragment.binding.savingProgress.setVisibility(View.GONE);
                    userProfileFragment.binding.locationIcon.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                Boolean bool = (Boolean) value;
                int premiumDefault = UserProfileFragment.ZERO;
                userProfileFragment.getClass();
                // A true value opens the image picker only for a ruble-only product. A false
                // value, or any other product, does nothing.
                if (bool.booleanValue()) {
                    if (SubscriptionHelper.isRubleOnlyProduct(userProfileFragment.masterViewModel.getMaster().getPremiumType(), userProfileFragment.masterViewModel.getMaster().currencyCode)) {
                        userProfileFragment.openImagePicker();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                String avatarUrl = (String) value;
                // A null or empty id means the upload failed, and control falls through to the
                // error toast below.
                if (avatarUrl != null) {
                    userProfileFragment.getClass();
                    if (!avatarUrl.equals("")) {
                        // The old local avatar file is deleted before the new id is stored. This
                        // happens only when an old, non-empty id exists.
                        if (userProfileFragment.masterViewModel.getMaster().getAvatarUrl() != null && !userProfileFragment.masterViewModel.getMaster().getAvatarUrl().equals("")) {
                            ImageHelper.deleteImageFile(userProfileFragment.requireContext(), userProfileFragment.masterViewModel.getMaster().getAvatarUrl());
                        }
                        userProfileFragment.masterViewModel.getMaster().setAvatarUrl(avatarUrl);
                        // The new id is saved and then a sync is scheduled. After that, the
                        // profile user is reloaded from the master so it carries the new avatar.
                        userProfileFragment.masterViewModel.persistMaster();
                        userProfileFragment.masterViewModel.session.scheduleUserSync();
                        UserViewModel userViewModel = userProfileFragment.userViewModel;
                        User userFromThisMaster = userProfileFragment.masterViewModel.getMaster().getUserFromThisMaster();
                        userViewModel.selectedUser = userFromThisMaster;
                        userProfileFragment.user = userProfileFragment.masterViewModel.getMaster().getUserFromThisMaster();
                        // The updated avatar is drawn right away with flag false, and a
                        // MultiActionHandler of kind 23 receives the load callback.
                        AppUtils.loadAvatar(userProfileFragment.binding.getRoot().getContext(), userProfileFragment.binding.shareIcon, userProfileFragment.user.getAvatarUrl(), userProfileFragment.user.getPrivateKey(), false, new MultiActionHandler(23));
                        return;
                    }
                }
                Toast.makeText(userProfileFragment.requireContext(), userProfileFragment.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                return;
            case 4:
                Boolean bool2 = (Boolean) value;
                userProfileFragment.getClass();
                // The call starts only on true; false is ignored.
                if (bool2.booleanValue()) {
                    userProfileFragment.startCall();
                    return;
                }
                return;
            default:
                ResEmpty resEmpty = (ResEmpty) value;
                userProfileFragment.getClass();
                // Only a successful result rebinds the profile, and a failure changes nothing.
                if (resEmpty.isSuccess) {
                    userProfileFragment.bindUserInfo();
                    return;
                }
                return;
        }
    }
}
