package app.members;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.calendar.ImageHelper;
import app.calendar.SubscriptionHelper;
import app.util2.DimenUtil;
import app.viewmodel.UserViewModel;

/**
 * kind 0 handles group, 1 user, 2 premium answer, 3 uploaded avatar id, 4 confirmation, and any
 * other value a server result.
 */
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
                    // If the shown user is no longer a member, the screen falls back to the
                    // signed-in user's own profile.
                    if (!group.getMembers().contains(userProfileFragment.displayedUser.getLogin())) {
                        userProfileFragment.userViewModel.cachedUser = userProfileFragment.sessionManager.getMaster().getUserFromThisMaster();
                        userProfileFragment.displayedUser = userProfileFragment.userViewModel.cachedUser;
                    }
                    userProfileFragment.updateViews();
                    return;
                }
                // A null group is ignored and the current group stays in place.
                int groupDefault = UserProfileFragment.DEFAULT_VALUE;
                userProfileFragment.getClass();
                return;
            case 1:
                User user = (User) value;
                int userDefault = UserProfileFragment.DEFAULT_VALUE;
                userProfileFragment.getClass();
                // Only updates for the shown user's login are applied. The first one also swaps
                // the loading view (GONE, 8) for the content (VISIBLE, 0).
                if (user.getLogin().equals(userProfileFragment.displayedUser.getLogin())) {
                    userProfileFragment.userViewModel.cachedUser = user;
                    userProfileFragment.displayedUser = user;
                    userProfileFragment.updateViews();
                    userProfileFragment.binding.loadingView.setVisibility(8);
                    userProfileFragment.binding.contentView.setVisibility(0);
                    return;
                }
                return;
            case 2:
                Boolean bool = (Boolean) value;
                int premiumDefault = UserProfileFragment.DEFAULT_VALUE;
                userProfileFragment.getClass();
                if (bool.booleanValue()) {
                    // A true answer confirms premium only for isRubleOnlyProduct. Otherwise it is
                    // ignored.
                    if (SubscriptionHelper.isRubleOnlyProduct(userProfileFragment.sessionManager.getMaster().getPremiumType(), userProfileFragment.sessionManager.getMaster().currencyCode)) {
                        userProfileFragment.onPremiumConfirmed();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                String avatarUrl = (String) value;
                int avatarDefault = UserProfileFragment.DEFAULT_VALUE;
                // A null or empty id means the upload failed. A toast is shown, and the current
                // avatar and its file stay.
                if (avatarUrl != null) {
                    userProfileFragment.getClass();
                    if (!avatarUrl.equals("")) {
                        // The old local file is deleted before the url is replaced, because the
                        // old url is not kept after that.
                        if (userProfileFragment.sessionManager.getMaster().getAvatarUrl() != null && !userProfileFragment.sessionManager.getMaster().getAvatarUrl().equals("")) {
                            ImageHelper.deleteImageFile(userProfileFragment.requireContext(), userProfileFragment.sessionManager.getMaster().getAvatarUrl());
                        }
                        // Order matters: store the url, save locally, push the profile, publish
                        // the user, then reload the image from the new url.
                        userProfileFragment.sessionManager.getMaster().setAvatarUrl(avatarUrl);
                        userProfileFragment.sessionManager.saveMaster();
                        userProfileFragment.sessionManager.repository.updateProfile();
                        UserViewModel userViewModel = userProfileFragment.userViewModel;
                        User userFromThisMaster = userProfileFragment.sessionManager.getMaster().getUserFromThisMaster();
                        userViewModel.userLiveData.currentUser.i(userFromThisMaster);
                        userProfileFragment.displayedUser = userProfileFragment.sessionManager.getMaster().getUserFromThisMaster();
                        DimenUtil.loadAvatar(userProfileFragment.binding.rootView.getContext(), userProfileFragment.binding.avatarImage, userProfileFragment.displayedUser.getAvatarUrl(), userProfileFragment.displayedUser.getPrivateKey(), false, new MultiActionHandler(23));
                        return;
                    }
                }
                Toast.makeText(userProfileFragment.requireContext(), userProfileFragment.getString(R.string.load_image_txt_error), 1).show();
                return;
            case 4:
                Boolean bool2 = (Boolean) value;
                int confirmDefault = UserProfileFragment.DEFAULT_VALUE;
                userProfileFragment.getClass();
                if (bool2.booleanValue()) {
                    userProfileFragment.handleConfirmation();
                    return;
                }
                return;
            default:
                ResEmpty resEmpty = (ResEmpty) value;
                int resultDefault = UserProfileFragment.DEFAULT_VALUE;
                userProfileFragment.getClass();
                // On failure the views are left unchanged.
                if (resEmpty.isSuccess) {
                    userProfileFragment.updateViews();
                    return;
                }
                return;
        }
    }
}
