/*
 * Shows the members of a circle, one row per entry of users, which is read as User objects. Each
 * bind sets a permission warning, a current-device icon, an admin mark for selectedLogin, and, for
 * users that pass isUserSynchronized, the name, avatar and either the address or a hidden-location
 * text. Unsynchronized users get a placeholder name and avatar instead. The users, allUsers,
 * locationVisible, selectedLogin and parentInfo fields are public and filled from outside;
 * onBindViewHolder reads their current values, and the parent avatar is looked up through
 * parentInfo.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.User;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.CircleUserItemBaseBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.PermissionChecker;
import app.image.ImageLoadListener;
import app.listeners.DispatchingClickListener;
import app.members.MemberListCallbacks;
import app.util2.AppUtils;
import app.viewmodel.UserViewModel;

public final class UserListAdapter extends RecyclerView.Adapter {
  /**
   * Supplies the master login used to resolve "master" rows and to check sync.
   */
  public final MemberListCallbacks settings;
  public final MemberListCallbacks listener;
  public final ImageLoadListener imageLoader;
  public final String ownLogin;
  public UserViewModel parentInfo;
  /**
   * Raw list; every element is cast to User when bound.
   */
  public List users;
  public List<User> allUsers;
  /**
   * Keyed by the resolved login; a missing key or false shows the hidden-location text.
   */
  public Map<String, Boolean> locationVisible;
  /**
   * Starts empty, so no row shows the admin mark until it is set, unless a resolved login is
   * itself empty.
   */
  public String selectedLogin;

  public UserListAdapter(MemberListCallbacks listener, MemberListCallbacks settings, String ownLogin, ImageLoadListener imageLoader) {
    this.listener = listener;
    selectedLogin = "";
    allUsers = new ArrayList();
    locationVisible = new HashMap();
    this.settings = settings;
    this.imageLoader = imageLoader;
    this.ownLogin = ownLogin;
  }

  @Override
  public final int getItemCount() {
    List users2 = this.users;
    // A null list yields zero rows, so the adapter can exist before users is assigned.
    if (users2 == null) {
      return 0;
    }
    return users2.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    BindingViewHolder viewHolderVar = (BindingViewHolder) viewHolder;
    CircleUserItemBaseBinding circleUserItemBaseBinding = (CircleUserItemBaseBinding) viewHolderVar.binding;
    User user = (User) this.users.get(i);
    AppUtils.tintDrawable(circleUserItemBaseBinding.errorIcon.getBackground(), ColorStateList.valueOf(Color.parseColor("#ff9800")));
    circleUserItemBaseBinding.getRoot().setOnClickListener(new DispatchingClickListener(8, this, user));

    // Visible when any location permission is denied; the unsynchronized branch below hides it
    // again.
    if (PermissionChecker.isAnyLocationDenied(user.getPermissions(), user.getSystem())) {
      circleUserItemBaseBinding.errorIcon.setVisibility(View.VISIBLE);
    } else {
      circleUserItemBaseBinding.errorIcon.setVisibility(View.GONE);
    }

    // Shown only for the "master" login when both avatar URL and name are null or empty.
    if ((user.getAvatarUrl() == null || user.getAvatarUrl().isEmpty()) && (user.getName() == null || user.getName().isEmpty()) && user.getLogin().equals("master")) {
      circleUserItemBaseBinding.currentDeviceIcon.setVisibility(View.VISIBLE);
    } else {
      circleUserItemBaseBinding.currentDeviceIcon.setVisibility(View.GONE);
    }
    // Example: login "master" with getMasterLogin() returning "abc" is compared with selectedLogin
    // and looked up in locationVisible as "abc"; any other login is used as is.
    String selectedLogin2 = TextUtils.equals(user.getLogin(), "master") ? this.settings.getMasterLogin() : user.getLogin();

    if (selectedLogin2.equals(selectedLogin)) {
      circleUserItemBaseBinding.adminIcon.setVisibility(View.VISIBLE);
    } else {
      circleUserItemBaseBinding.adminIcon.setVisibility(View.GONE);
    }
    AppUtils.tintDrawable(circleUserItemBaseBinding.avatarIcon.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(circleUserItemBaseBinding.getRoot().getContext())));
    // Decides between the real member details and the placeholder branch.
    if (user.isUserSynchronized(this.ownLogin, this.settings.getMasterLogin())) {

      circleUserItemBaseBinding.kidIcon.setVisibility(user.isChild() ? View.VISIBLE : View.GONE);
      circleUserItemBaseBinding.nameText.setText(AppUtils.getNameOrDefault(circleUserItemBaseBinding.getRoot().getContext(), user.getName()));
      this.imageLoader.loadImage(circleUserItemBaseBinding.avatarIcon, user.avatarUrl, user.getPrivateKey(), Boolean.TRUE);
      // containsKey guards the get, so a missing key never reaches unboxing of a null Boolean.
      if (this.locationVisible.containsKey(selectedLogin2) && this.locationVisible.get(selectedLogin2)) {
        if (user.getLastLocation() == null) {
          // Stores an empty Location on the user itself, so the address lookup never reads a null
          // location.
          user.setLastLocation(new Location());
        }
        circleUserItemBaseBinding.locationText.setText(AppUtils.getAddressOrDefault(circleUserItemBaseBinding.getRoot().getContext(), user.getLastLocation().getAddress()));
      } else {
        circleUserItemBaseBinding.locationText.setText(circleUserItemBaseBinding.getRoot().getContext().getString(R.string.f_user_profile_txt_hidden_location));
      }
    } else {
      // Overrides the warning set above; unsynchronized rows never show it.
      circleUserItemBaseBinding.errorIcon.setVisibility(View.GONE);
      circleUserItemBaseBinding.kidIcon.setVisibility(View.GONE);
      circleUserItemBaseBinding.nameText.setText(R.string.txt_members_no_req_sync);
      circleUserItemBaseBinding.avatarIcon.setImageResource(R.drawable.ic_no_avatar_white);
      circleUserItemBaseBinding.locationText.setText("");
    }
    // deviceSpace is set only if some element of allUsers equals this user; otherwise the row
    // keeps its previous visibility.
    for (User member : this.allUsers) {
      if (member.equals(user)) {
        circleUserItemBaseBinding.deviceSpace.setVisibility(user.getParent() != null && !user.getParent().isEmpty() ? View.VISIBLE : View.GONE);
      }
    }

    //display parent avatar
    if (user.getParent() == null || user.getParent().isEmpty()) {
      circleUserItemBaseBinding.parentAvatar.setVisibility(View.GONE);
    } else if (this.parentInfo != null) {
      String avatarUrl = this.parentInfo.userLiveData.resolveAvatarUrl(user.getParent());
      circleUserItemBaseBinding.parentAvatar.setVisibility(View.VISIBLE);
      // No URL: a placeholder in the theme colour; with a URL the image is loaded and the filter
      // cleared so it keeps its own colours.
      if (avatarUrl == null || avatarUrl.isEmpty()) {
        circleUserItemBaseBinding.parentAvatar.setImageResource(R.drawable.ic_no_avatar);
        circleUserItemBaseBinding.parentAvatar.setColorFilter(ColorSchemeHelper.getThemeColor(circleUserItemBaseBinding.getRoot().getContext()));
      } else {
        this.imageLoader.loadImage(circleUserItemBaseBinding.parentAvatar, avatarUrl, this.parentInfo.getPrivateKeyFor(user.getParent()), Boolean.FALSE);
        circleUserItemBaseBinding.parentAvatar.setColorFilter(null);
      }
    } else {
      circleUserItemBaseBinding.parentAvatar.setVisibility(View.GONE);
    }

    circleUserItemBaseBinding.currentDeviceIcon.setColorFilter(ColorSchemeHelper.getThemeColor(circleUserItemBaseBinding.getRoot().getContext()));
    circleUserItemBaseBinding.adminIcon.setColorFilter(ColorSchemeHelper.getThemeColor(circleUserItemBaseBinding.getRoot().getContext()));
    // Applies pending binding changes now instead of on the next frame.
    viewHolderVar.binding.executePendingBindings();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // Inflates item_circle_list_user, which is why onBindViewHolder can cast the binding to
    // CircleUserItemBaseBinding.
    return new BindingViewHolder((CircleUserItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_circle_list_user, viewGroup, false));
  }
}
