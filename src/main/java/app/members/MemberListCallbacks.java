/*
 * Fills the members list fragment's views from callbacks: clicks, snaps to a list position and
 * avatar image loads. A click stores the user as selected in the fragment's view model and asks
 * the hosting MapActivity to show that user. A snap picks the user at the snapped position and
 * writes that user's name and address into the fragment's binding, or a hidden or sync-needed
 * state. Avatar loading goes to AppUtils with a CallbackDispatcher bound to the fragment. Each
 * method reads or writes state held by the fragment given to the constructor.
 */
package app.members;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.users.ListMembersFragment;

import android.text.TextUtils;
import android.widget.ImageView;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callbacks.CallbackDispatcher;
import app.image.ImageLoadListener;
import app.util2.AppUtils;
import avatar.OnAvatarRequestListener;

public final class MemberListCallbacks implements ImageLoadListener, OnAvatarRequestListener {
    public final ListMembersFragment fragment;

    public MemberListCallbacks(ListMembersFragment fragment) {
        this.fragment = fragment;
    }

    public final void onUserClicked(Object item) {
        // The cast assumes the list passes User items; any other type throws ClassCastException.
        User user = (User) item;
        ListMembersFragment listMembersFragment = this.fragment;
        listMembersFragment.userViewModel.selectedUser = user;
        ((MapActivity) listMembersFragment.requireActivity()).showUser(user);
    }

    @Override
    public final void onSnapped(int position) {
        ListMembersFragment listMembersFragment = this.fragment;
        // An empty list would make the modulo below divide by zero, and a negative position would
        // give a negative index, so both return early.
        if (listMembersFragment.users.size() == 0 || position < 0) {
            return;
        }
        // The position wraps with modulo, so a list that scrolls past its end maps back onto real
        // users; for example, position 7 with 3 users picks index 1.
        AbstractUser user = listMembersFragment.users.get(position % listMembersFragment.users.size());
        String login = user.getLogin();
        // The login "master" is replaced by the session's current user id, so the
        // location-visibility lookup below uses the real login.
        if (TextUtils.equals(login, "master")) {
            login = listMembersFragment.sessionManager.getCurrentUserId();
        }
        // A user with no login shows only a name. INVISIBLE hides the location row but keeps
        // its space.
        if ("".equals(user.getLogin())) {
            listMembersFragment.binding.locationLayout.setVisibility(View.INVISIBLE);
            listMembersFragment.binding.nameText.setText(user.getName());
        } else {
            Group group = listMembersFragment.group;
            // With no group loaded nothing is updated, and the views keep the previous user's
            // text.
            if (group != null) {
                if (user.isUserSynchronized(group.groupId, listMembersFragment.sessionManager.getCurrentUserId())) {
                    listMembersFragment.binding.nameText.setText(AppUtils.getNameOrDefault(listMembersFragment.requireContext(), user.getName()));
                    // The address is shown only when the group has a true entry for this login, or
                    // when the login is empty. Otherwise the row stays visible but reads as a
                    // hidden location.
                    if ((listMembersFragment.group.getShowUserLocation().containsKey(login) && listMembersFragment.group.getShowUserLocationByLogin(login)) || login.equals("")) {
                        listMembersFragment.binding.locationLayout.setVisibility(View.VISIBLE);
                        if (user.getLastLocation() == null) {
                            // A missing last location is replaced on the user object itself by an
                            // empty Location, so getAddress can be called and AppUtils supplies
                            // the default text.
                            user.setLastLocation(new Location());
                        }
                        listMembersFragment.binding.addressText.setText(AppUtils.getAddressOrDefault(listMembersFragment.requireContext(), user.getLastLocation().getAddress()));
                    } else {
                        listMembersFragment.binding.locationLayout.setVisibility(View.VISIBLE);
                        listMembersFragment.binding.addressText.setText(listMembersFragment.getString(R.string.f_user_profile_txt_hidden_location));
                    }
                } else {
                    // A user who is not synchronized gets a sync-needed message in place of the
                    // name, and the location row is hidden.
                    listMembersFragment.binding.locationLayout.setVisibility(View.INVISIBLE);
                    listMembersFragment.binding.nameText.setText(R.string.txt_members_no_req_sync);
                }
            }
        }
    }

    @Override
    public final void loadImage(ImageView imageView, String avatarUrl, String privateKey, Object flag) {
        Fragment listMembersFragment = this.fragment;
        // The flag must be a Boolean, because the cast throws otherwise. The result goes to a
        // CallbackDispatcher of kind 18 that holds the fragment and the URL.
        AppUtils.loadAvatar(listMembersFragment.requireContext(), imageView, avatarUrl, privateKey, (Boolean) flag, new CallbackDispatcher(18, listMembersFragment, avatarUrl));
    }

    /**
     * Gives the same current-user id that onSnapped puts in place of "master".
     */
    public final String getMasterLogin() {
        return this.fragment.sessionManager.getCurrentUserId();
    }
}
