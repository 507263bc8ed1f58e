/*
 * Routes each tap on the user profile screen to one behaviour, chosen by the action code fixed at
 * construction. The behaviours are: showing the user on the map, turning on a driving route,
 * opening the day's history in the sliding panel, starting the nanny screen, calling, opening
 * chat, editing the own name, or picking an image. Every action except 0 and 5 first calls
 * showPremiumDialogIfNeeded and stops when it returns true. All of them read and write the shared
 * fragment state (user, group, view models, binding, editingName), and several cast the host
 * activity to MapActivity.
 */
package app.members;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.nanny.RadioNannyActivity;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.maps.model.TravelMode;

import app.calendar.PermissionChecker;

import app.ui.dialog.InfoOkCancelDialog;

import app.util2.AppUtils;

import app.common.PermissionHelper;

import app.util.StringUtils;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import androidx.navigation.Navigation;

public final class UserProfileClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 7 each have a case, and any other value falls
     * through to the image-picker default.
     */
    public final int action;
    public final UserProfileFragment fragment;

    public UserProfileClickListener(UserProfileFragment userProfileFragment, int action) {
        this.action = action;
        this.fragment = userProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String routeLogin;
        String shownLogin;
        switch (this.action) {
            case 0:
                // The login "master" marks the viewer's own entry, so it is swapped for the real
                // current user id before the group's per-login visibility lookup.
                if (TextUtils.equals("master", this.fragment.user.getLogin())) {
                    shownLogin = this.fragment.masterViewModel.getCurrentUserId();
                } else {
                    shownLogin = this.fragment.user.getLogin();
                }
                // A location counts only if the user is visible in the group, the location is
                // non-null and it is not exactly (0, 0). For example, lat 0.0 / lng 0.0 is treated
                // as missing, while lat 0.0 / lng 12.5 is shown.
                if (this.fragment.group.getShowUserLocationByLogin(shownLogin) && this.fragment.user.getLastLocation() != null && (this.fragment.user.getLastLocation().getLat() != 0.0d || this.fragment.user.getLastLocation().getLng() != 0.0d)) {
                    // When the host is not a MapActivity the click does nothing, with no toast.
                    if (this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof MapActivity)) {
                        ((MapActivity) this.fragment.getActivity()).showUser(this.fragment.user);
                        return;
                    }
                    return;
                } else if (TextUtils.equals("master", this.fragment.user.getLogin())) {
                    UserProfileFragment userProfileFragment = this.fragment;
                    Toast.makeText(userProfileFragment.getContext(), userProfileFragment.getString(R.string.f_profile_user_dialog_txt_self_location_null), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    UserProfileFragment userProfileFragment = this.fragment;
                    Toast.makeText(userProfileFragment.getContext(), userProfileFragment.getString(R.string.f_profile_user_dialog_txt_user_location_null), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                // A true result means the premium dialog was shown, and the click ends there.
                if (!this.fragment.showPremiumDialogIfNeeded()) {
                    // A route needs the viewer's own position first: own visibility and a non-null
                    // master location. Unlike action 0, a (0, 0) location is not rejected here.
                    if (!this.fragment.group.getShowUserLocationByLogin(this.fragment.masterViewModel.getCurrentUserId()) || this.fragment.masterViewModel.getMaster().getLastLocation() == null) {
                        UserProfileFragment userProfileFragment = this.fragment;
                        Toast.makeText(userProfileFragment.getContext(), userProfileFragment.getString(R.string.f_profile_user_dialog_txt_self_location_null), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.equals("master", this.fragment.user.getLogin())) {
                        routeLogin = this.fragment.masterViewModel.getCurrentUserId();
                    } else {
                        routeLogin = this.fragment.user.getLogin();
                    }
                    if (this.fragment.group.getShowUserLocationByLogin(routeLogin) && this.fragment.user.getLastLocation() != null) {
                        // Only two values are set here; whatever observes mapViewModel draws the
                        // route, always in driving mode.
                        this.fragment.mapViewModel.routeVisible.setValue(Boolean.TRUE);
                        this.fragment.mapViewModel.travelMode.setValue(TravelMode.DRIVING);
                        return;
                    }
                    UserProfileFragment userProfileFragment = this.fragment;
                    Toast.makeText(userProfileFragment.getContext(), userProfileFragment.getString(R.string.f_profile_user_dialog_txt_user_location_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 2:
                if (!this.fragment.showPremiumDialogIfNeeded()) {
                    // An expanded panel is dropped to anchored before the history screen is
                    // opened.
                    if (((MapActivity) this.fragment.requireActivity()).binding4.slidingUpPanel.getPanelState() == PanelState.EXPANDED) {
                        ((MapActivity) this.fragment.requireActivity()).binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
                    }
                    MapActivity mapActivity = (MapActivity) this.fragment.requireActivity();
                    boolean isMaster = this.fragment.user.getLogin().equals("master");
                    if (!mapActivity.isFinishing()) {
                        mapActivity.binding4.slidingContent.setVisibility(View.VISIBLE);
                        Bundle bundle = new Bundle();
                        // The id passed is the viewer's own id for the "master" entry, otherwise
                        // the login of the activity's userViewModel3.selectedUser.
                        bundle.putString("userId", isMaster ? mapActivity.userViewModel.getCurrentUserId() : mapActivity.userViewModel3.selectedUser.getLogin());
                        // The panel's NavController is looked up once and cached on the activity
                        // for later clicks.
                        if (mapActivity.slidingPanelController == null) {
                            mapActivity.slidingPanelController = Navigation.findNavController(mapActivity, R.id.slidingFragment);
                        }
                        mapActivity.slidingPanelController.navigate(R.id.historyAllDayFragment, bundle);
                        mapActivity.binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
                        // The anchored state is also stored on the master object, so the panel
                        // position is remembered.
                        mapActivity.userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (!this.fragment.showPremiumDialogIfNeeded()) {
                    // The check uses the viewed user's permissions. If that user's microphone is
                    // denied, an info dialog opens instead of the nanny screen.
                    if (PermissionChecker.isMicDenied(this.fragment.user.getPermissions())) {
                        Object[] formatArgs = new Object[1];
                        // The single format argument is the localized "microphone" word wrapped in
                        // bold tags.
                        formatArgs[0] = StringUtils.concatPair("<b>" + this.fragment.getString(R.string.f_user_profile_dialog_txt_microphone), "</b>");
                        MultiActionHandler multiActionHandler = new MultiActionHandler(22);
                        String string = this.fragment.getString(R.string.f_user_profile_dialog_txt_not_camera_microphone_permissions, formatArgs);
                        String okText = this.fragment.getString(R.string.ok);
                        InfoOkCancelDialog infoOkCancelDialog = new InfoOkCancelDialog(multiActionHandler, string, okText, null, false);
                        infoOkCancelDialog.show(this.fragment.requireActivity().getSupportFragmentManager(), "");
                        // The profile user becomes the selected user even on the dialog path.
                        this.fragment.userViewModel.selectedUser = this.fragment.user;
                        return;
                    }
                    // The nanny screen gets the target login under the extra "intent_user_login".
                    Intent intent = new Intent(this.fragment.requireContext(), RadioNannyActivity.class);
                    intent.putExtra("intent_user_login", this.fragment.user.getLogin());
                    this.fragment.startActivity(intent);
                    return;
                }
                return;
            case 4:
                if (!this.fragment.showPremiumDialogIfNeeded()) {
                    this.fragment.startCall();
                    return;
                }
                return;
            case 5:
                // Chat is never opened for the viewer's own entry.
                if (!TextUtils.equals("master", this.fragment.user.getLogin())) {
                    // The selected user is set before openChat, so the chat targets this profile.
                    this.fragment.userViewModel.selectedUser = this.fragment.user;
                    this.fragment.openChat();
                    return;
                }
                return;
            case 6:
                if (!this.fragment.showPremiumDialogIfNeeded()) {
                    // Action 6 toggles: while editing, this click saves and closes the editor;
                    // otherwise it opens it.
                    if (this.fragment.editingName) {
                        UserProfileFragment iconFragment = this.fragment;
                        iconFragment.binding.addIcon.setImageResource(R.drawable.ic_baseline_edit_24);
                        UserProfileFragment labelFragment = this.fragment;
                        labelFragment.binding.phoneLabel.setVisibility(View.VISIBLE);
                        UserProfileFragment inputFragment = this.fragment;
                        inputFragment.binding.bioInput.setVisibility(View.GONE);
                        // A save happens only for non-empty text that differs from the current
                        // name. For example, typing "Ann" when the name is already "Ann", or
                        // clearing the field, writes nothing and keeps the old name.
                        if (!TextUtils.isEmpty(this.fragment.binding.bioInput.getText().toString()) && !TextUtils.equals(this.fragment.binding.bioInput.getText().toString(), this.fragment.user.getName())) {
                            // The order matters: rename, persist, schedule a sync, then rebuild
                            // the user from the master so the label below shows the new name.
                            this.fragment.masterViewModel.getMaster().setName(this.fragment.binding.bioInput.getText().toString());
                            this.fragment.masterViewModel.persistMaster();
                            this.fragment.masterViewModel.session.scheduleUserSync();
                            // The chained assignment updates both the fragment's user and the
                            // shared selected user to the rebuilt object.
                            User updatedUser = this.fragment.user = this.fragment.masterViewModel.getMaster().getUserFromThisMaster();
                            this.fragment.userViewModel.selectedUser = updatedUser;
                        }
                        UserProfileFragment nameFragment = this.fragment;
                        // getNameOrDefault gives the label fallback text when the name is empty.
                        this.fragment.binding.phoneLabel.setText(AppUtils.getNameOrDefault(nameFragment.requireContext(), nameFragment.user.getName()));
                        ((InputMethodManager) this.fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.binding.bioInput.getWindowToken(), 0);
                    } else {
                        ((MapActivity) this.fragment.requireActivity()).binding4.slidingUpPanel.setPanelState(PanelState.EXPANDED);
                        // Entering edit mode records the expanded panel state on the master, swaps
                        // the icon to "done" and shows the input prefilled with the master's own
                        // name.
                        this.fragment.masterViewModel.getMaster().lastPanelState = PanelState.EXPANDED;
                        UserProfileFragment iconFragment = this.fragment;
                        iconFragment.binding.addIcon.setImageResource(R.drawable.ic_done);
                        UserProfileFragment labelFragment = this.fragment;
                        labelFragment.binding.phoneLabel.setVisibility(View.GONE);
                        UserProfileFragment inputFragment = this.fragment;
                        inputFragment.binding.bioInput.setVisibility(View.VISIBLE);
                        this.fragment.binding.bioInput.setText(this.fragment.masterViewModel.getMaster().getName());
                    }
                    // The flag flips after either branch, so the next action-6 click takes the
                    // other path.
                    this.fragment.editingName = !this.fragment.editingName;
                    return;
                }
                return;
            case 7:
                // Action 7 opens the same editor as action 6, but it only ever enters edit mode.
                if (!this.fragment.showPremiumDialogIfNeeded()) {
                    ((MapActivity) this.fragment.requireActivity()).binding4.slidingUpPanel.setPanelState(PanelState.EXPANDED);
                    this.fragment.masterViewModel.getMaster().lastPanelState = PanelState.EXPANDED;
                    UserProfileFragment iconFragment = this.fragment;
                    iconFragment.binding.addIcon.setImageResource(R.drawable.ic_done);
                    UserProfileFragment labelFragment = this.fragment;
                    labelFragment.binding.phoneLabel.setVisibility(View.GONE);
                    UserProfileFragment inputFragment = this.fragment;
                    inputFragment.binding.bioInput.setVisibility(View.VISIBLE);
                    this.fragment.binding.bioInput.setText(this.fragment.masterViewModel.getMaster().getName());
                    // The flag is set to true rather than toggled, so a later action-6 click
                    // saves.
                    this.fragment.editingName = true;
                    return;
                }
                return;
            default:
                if (!this.fragment.showPremiumDialogIfNeeded()) {
                    // Without storage permission the request is made and the picker is not opened
                    // on this click.
                    if (!PermissionHelper.hasStoragePermission(this.fragment.requireContext())) {
                        PermissionHelper.requestMediaPermissions(this.fragment.requireActivity(), true);
                        return;
                    } else {
                        this.fragment.openImagePicker();
                        return;
                    }
                }
                return;
        }
    }
}
