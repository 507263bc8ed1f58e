/*
 * Handles clicks on a member's controls, choosing the behaviour from the action code fixed at
 * construction. Code 0 starts a call, 1 opens the map for that member, 2 opens RadioNannyActivity
 * or shows a microphone-permission dialog, and any other code shows the member popup menu. Every
 * branch casts the target to MembersActivity, so the target must be one. Codes 0 and 2 do nothing
 * while isActionBlocked returns true.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.nanny.RadioNannyActivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import app.callbacks.CallbackDispatcher;
import app.calendar.PermissionChecker;
import app.ui.dialog.InfoOkCancelDialog;
import app.util.StringUtils;
import app.util2.AppUtils;

public final class MemberMenuClickListener implements View.OnClickListener {
    /**
     * 0 call, 1 location, 2 RadioNannyActivity, any other value popup menu.
     */
    public final int action;
    public final MembersView target;
    public final User user;

    public MemberMenuClickListener(MembersView membersActivity, User user2, int i) {
        this.action = i;
        this.target = membersActivity;
        this.user = user2;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MembersActivity activity = (MembersActivity) this.target;
                if (!activity.isActionBlocked()) {
                    activity.startCall(user);
                }
                return;
            }
            case 1: {
                MembersActivity activity = (MembersActivity) this.target;
                String login = user.getLogin();
                // The "master" login is replaced by the current user's id before the visibility
                // check, the map extra and the self-versus-other toast choice.
                if (TextUtils.equals(login, "master")) {
                    login = activity.sessionViewModel.getCurrentUserId();
                }
                // Opens the map only if the group lets this login's location be shown and a last
                // location exists that is not exactly 0,0; a 0,0 fix counts as no location.
                if (activity.group.getShowUserLocationByLogin(login) && user.getLastLocation() != null
                        && (user.getLastLocation().getLat() != 0.0 || user.getLastLocation().getLng() != 0.0)) {
                    Intent intent = new Intent(activity, MapActivity.class);
                    intent.putExtra("intent_user_login", login);
                    activity.startActivity(intent);
                } else if (TextUtils.equals(activity.sessionViewModel.getCurrentUserId(), login)) {
                    Toast.makeText(activity,
                            activity.getString(R.string.f_profile_user_dialog_txt_self_location_null), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity,
                            activity.getString(R.string.f_profile_user_dialog_txt_user_location_null), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                MembersActivity activity = (MembersActivity) this.target;
                if (!activity.isActionBlocked()) {
                    if (PermissionChecker.isMicDenied(user.getPermissions())) {
                        // The microphone label wrapped with bold tags is the single format
                        // argument of the message.
                        Object[] formatArgs = {StringUtils.concatPair("<b>"
                                + activity.getString(R.string.f_user_profile_dialog_txt_microphone), "</b>")};
                        MultiActionHandler okHandler = new MultiActionHandler(10);
                        String message = activity.getString(R.string.f_user_profile_dialog_txt_not_camera_microphone_permissions,
                                formatArgs);
                        String okText = activity.getString(R.string.ok);
                        // Only an OK button: the cancel text is null and the fragment tag is
                        // empty.
                        new InfoOkCancelDialog(okHandler, message, okText, null, false).show(activity.getSupportFragmentManager(), "");
                        // Runs right after show(), without waiting for the dialog's answer.
                        activity.callViewModel.saveUser(user);
                    } else {
                        Intent intent = new Intent(activity, RadioNannyActivity.class);
                        // Unlike case 1, the raw login is passed, with no "master" substitution.
                        intent.putExtra("intent_user_login", user.getLogin());
                        activity.startActivity(intent);
                    }
                }
                return;
            }
            default: {
                MembersActivity activity = (MembersActivity) this.target;
                // The popup is inflated in an AppTheme-wrapped context and anchored to the clicked
                // view.
                ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, R.style.AppTheme);
                PopupMenu popupMenu = new PopupMenu(themedContext, view);
                popupMenu.getMenuInflater().inflate(R.menu.member_popup_menu, popupMenu.getMenu());
                AppUtils.applyMenuStyle(activity, popupMenu);
                // Menu item clicks go to CallbackDispatcher with code 5, the activity and this
                // user.
                popupMenu.setOnMenuItemClickListener(new CallbackDispatcher(5, activity, user));
                popupMenu.show();
                return;
            }
        }
    }
}
