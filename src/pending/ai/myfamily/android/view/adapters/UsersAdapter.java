/*
 * Binds OldUser rows of the circle user list through the createBinding and bindItem hooks of
 * DataListAdapter. Every field is public and set from outside; currentUserProvider, avatarLoader
 * and locationsByLogin must be set before rows bind, while viewModel may be null. Each bind sets
 * the warning badge from permission quality, the marker icons for the master entry and the
 * selected user, the name, avatar and location text for synchronized users, and a parent avatar
 * when the user has a parent.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.helpers.QualityHelper;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.databinding.ItemCircleListUserBinding;
import ai.myfamily.android.view.fragments.users.AvatarLoader;
import ai.myfamily.android.viewmodel.UserViewModel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Map;

import net.ixvilix.android.core.db.Location;
import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public final class UsersAdapter extends DataListAdapter<OldUser, ItemCircleListUserBinding> {

    public interface OnItemClickListener {

    }

    public ArrayList users;

    public String ownerLogin;
    public String selectedLogin;
    public UserViewModel viewModel;
    public Map locationsByLogin;
    public AvatarLoader currentUserProvider;
    public AvatarLoader avatarLoader;

    @Override
    public final ItemCircleListUserBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to the parent and with no binding component.
        final ItemCircleListUserBinding itemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_circle_list_user, viewGroup, false, null);
        return itemBinding;
    }

    @Override
    public final void bindItem(ViewDataBinding binding, OldUser item) {
        ItemCircleListUserBinding itemBinding = (ItemCircleListUserBinding) binding;
        AbstractUser user = item;

        // The badge background gets a fixed color on every bind.
        Utils.tintDrawable(itemBinding.badgeImage.getBackground(), ColorStateList.valueOf(Color.parseColor("#ff9800")));
        itemBinding.getRoot().setOnClickListener(new PlaceClickListener(3, this, user));

        boolean missingLocationRelated = QualityHelper.isLocationRelatedMissing(user.permissions, user.system);

        if (missingLocationRelated)
            itemBinding.badgeImage.setVisibility(View.VISIBLE);
        else
            itemBinding.badgeImage.setVisibility(View.GONE);

        // The second icon shows only for the master entry with no avatar and no name. For example,
        // an empty avatarUrl, a null name and the login master give VISIBLE, while any name or
        // avatar hides it.
        if (user.avatarUrl == null || user.avatarUrl.isEmpty()) {
            if (user.name == null || user.name.isEmpty()) {
                if (user.getLogin().equals("master")) {
                    itemBinding.secondIcon.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.secondIcon.setVisibility(View.GONE);
                }
            } else {
                itemBinding.secondIcon.setVisibility(View.GONE);
            }
        } else {
            itemBinding.secondIcon.setVisibility(View.GONE);
        }

        // The "master" entry is resolved to the current user's login
        String curUser = TextUtils.equals(user.getLogin(), "master")
                ? currentUserProvider.getCurrentLogin()
                : user.getLogin();
        // Example: for a master entry while the current login is x, curUser resolves to x, and
        // with selectedLogin x the first icon shows.
        boolean isOwner = curUser.equals(selectedLogin);

        if (isOwner) itemBinding.firstIcon.setVisibility(View.VISIBLE);
        else itemBinding.firstIcon.setVisibility(View.GONE);

        Utils.tintDrawable(itemBinding.avatarImage.getBackground().getCurrent(),
                ColorStateList.valueOf(ColorSchemeHelper.getMainColor(itemBinding.getRoot().getContext())));

        boolean isSync = user.isUserSynchronized(ownerLogin, currentUserProvider.getCurrentLogin());

        if (isSync) {
            // onlineIcon is shown only for users flagged isChild.
            itemBinding.onlineIcon.setVisibility(user.isChild ? View.VISIBLE : View.GONE);
            itemBinding.subtitleText.setText(Utils.textOrNone(itemBinding.getRoot().getContext(), user.name));
            avatarLoader.loadAvatar(itemBinding.avatarImage, user.avatarUrl, user.privateKey, true);
            // A login mapped to false shows the waiting text. A missing login or a login mapped to
            // true falls through to the address, so {x: false} waits and {x: true} shows the
            // address.
            if (locationsByLogin.containsKey(curUser) && !((boolean) locationsByLogin.getOrDefault(curUser, true))) {
                itemBinding.nameText.setText(itemBinding.getRoot().getContext().getString(R.string.waiting_for_location));
            } else {
                // An empty Location is stored on the user object itself, so reading its address
                // cannot fail on a null location.
                if (user.lastLocation == null)
                    user.lastLocation = new Location();
                itemBinding.nameText.setText(Utils.textOrUnknown(itemBinding.getRoot().getContext(), user.lastLocation.address));
            }
        } else {
            // This overrides the badge visibility set above, so an unsynchronized user never shows
            // the badge.
            itemBinding.badgeImage.setVisibility(View.GONE);
            itemBinding.onlineIcon.setVisibility(View.GONE);
            itemBinding.subtitleText.setText(R.string.unknown);
            itemBinding.avatarImage.setImageResource(R.drawable.ic_place_user);
            itemBinding.nameText.setText("");
        }

        // The spacer is set only when the bound user is found in users by equals. If the user is
        // not found, the recycled row keeps its previous spacer state.
        for (Object userObject : users) {
            OldUser u = (OldUser) userObject;

            if (u.equals(user)) {
                if (user.parent != null && !user.parent.isEmpty()) {
                    itemBinding.spacer.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.spacer.setVisibility(View.GONE);
                }
            }
        }

        if (user.parent != null && !user.parent.isEmpty()) {
            if (viewModel != null) {
                // The parent's avatar URL and private key both come from the view model's user
                // repository, looked up by user.parent.
                String parentAvatarUrl = viewModel.userRepository.getUserAvatarUrl(user.parent);
                itemBinding.thirdIcon.setVisibility(View.VISIBLE);

                if (parentAvatarUrl != null && !parentAvatarUrl.isEmpty()) {
                    avatarLoader.loadAvatar(
                            itemBinding.thirdIcon,
                            parentAvatarUrl,
                            viewModel.userRepository.getUserPrivateKey(user.parent), false);
                    // The color filter is cleared so that a tint left by the placeholder branch on
                    // a recycled row doesn't cover the photo.
                    itemBinding.thirdIcon.setColorFilter(null);
                } else {
                    itemBinding.thirdIcon.setImageResource(R.drawable.ic_person);
                    itemBinding.thirdIcon.setColorFilter(ColorSchemeHelper.getMainColor(itemBinding.getRoot().getContext()));
                }
            } else {
                itemBinding.thirdIcon.setVisibility(View.GONE);
            }
        } else {
            itemBinding.thirdIcon.setVisibility(View.GONE);
        }

        // Both marker icons are tinted with the scheme's main color on every bind.
        itemBinding.secondIcon.setColorFilter(ColorSchemeHelper.getMainColor(itemBinding.getRoot().getContext()));
        itemBinding.firstIcon.setColorFilter(ColorSchemeHelper.getMainColor(itemBinding.getRoot().getContext()));
    }

}
