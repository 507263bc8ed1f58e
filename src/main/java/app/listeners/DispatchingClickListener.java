/*
 * Routes a view click to one of twelve handlers, chosen by the action index fixed at construction,
 * and casts the target and argument to the types that branch expects. The branches update task,
 * group, place, member and widget screens: they write fields on the target activity, adapter or
 * fragment, refresh its views, and in cases 0 to 3 then dismiss the dialog held by the argument.
 * The caller must pair index, target and argument correctly, because a mismatch fails with
 * ClassCastException only when the click happens.
 */
package app.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;
import ai.myfamily.android.view.fragments.places.PlacesFragment;
import ai.myfamily.android.view.fragments.settings.SOSSettingsFragment;
import ai.myfamily.android.view.fragments.users.ListMembersFragment;
import ai.myfamily.android.view.widget.PanicButtonWidget;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import app.di.DateRangeHolder;

import app.ui.dialog.EventBuilder;
import app.ui.dialog.GestureDispatcher;
import app.ui.dialog.TaskDialogHolder;

import adapters.ListMembersFragmentHolder;
import adapters.ShareGroupAdapter;
import adapters.ShareGroupViewHolder;
import adapters.UserListAdapter;


import java.text.DateFormat;
import java.util.Date;

import app.util2.AppUtils;
import app.calendar.ColorSchemeHelper;
import model.ChatSortType;
import app.places.handlers.PlacesIndexListener;
import app.base.BaseActivity2;
import app.group.ui.InviteFragment;
import ai.myfamily.android.core.Const;

/** Click listener that runs one of several handlers, chosen by the action index. */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so one listener always runs the same branch.
     */
    public final int action;
    /**
     * Object the branch acts on, such as SelectGroupActivity for 0 or SOSSettingsFragment for 11;
     * its runtime type must match the action.
     */
    public final Object target;
    /**
     * Extra input for the branch: a dialog holder, group, place, user, nested listener or
     * AppWidgetManager.
     */
    public final Object argument;

    public DispatchingClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object holder = this.target;
        // Indexes 0 to 11 have their own branch; any other value does nothing.
        switch (this.action) {
            case 0:
                SelectGroupActivity activity = (SelectGroupActivity) holder;
                EventBuilder dialogHolder = (EventBuilder) this.argument;
                // The chosen sort is written to the master and persisted, then the group list is
                // re-sorted and the dialog closed.
                activity.sessionViewModel.getMaster().groupSortType = (ChatSortType) dialogHolder.selectedSortType;
                activity.sessionViewModel.persistMaster();
                activity.sortAndFilterGroups();
                ((Dialog) dialogHolder.dialog).dismiss();
                break;
            case 1: {
                TasksActivity activity2 = (TasksActivity) holder;
                GestureDispatcher dispatcher = (GestureDispatcher) this.argument;
                AbstractUser assignee = (AbstractUser) dispatcher.rotateGesture;
                // The "master" login is replaced with the current user's id; any other login is
                // used as it is.
                activity2.executorLogin = "master".equals(assignee.login) ? activity2.userViewModel.getCurrentUserId() : assignee.login;
                activity2.binding6.lExecutor.setVisibility(View.VISIBLE);
                AppUtils.setTintList(activity2.binding6.imgExecutor.getBackground().getCurrent(),
                        ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(activity2.getApplicationContext())));
                // Only an assignee synchronized in this group for the current user shows a name
                // and avatar; anyone else gets placeholder text and icon.
                if (assignee.isUserSynchronized(activity2.currentGroup.groupId, activity2.userViewModel.getCurrentUserId())) {
                    activity2.binding6.txtExecutor.setText(AppUtils.getDisplayName(activity2.getApplicationContext(), assignee.name));
                    AppUtils.loadAvatar(activity2.binding6.getRoot().getContext(), activity2.binding6.imgExecutor, assignee.avatarUrl, assignee.getPrivateKey(), true,
                            new MultiActionHandler(12));
                } else {
                    activity2.binding6.txtExecutor.setText(R.string.txt_members_no_req_sync);
                    activity2.binding6.imgExecutor.setImageResource(R.drawable.ic_no_avatar_white);
                }
                ((Dialog) dispatcher.dragGesture).dismiss();
                break;
            }
            case 2: {
                TasksActivity activity3 = (TasksActivity) holder;
                DateRangeHolder holder2 = (DateRangeHolder) this.argument;
                // Start and end come from the dialog's two calendars and are kept on the activity.
                Date startDate = holder2.startCalendar.getTime();
                Date endDate = holder2.endCalendar.getTime();
                activity3.startDate = startDate;
                activity3.endDate = endDate;
                activity3.binding6.lDate.setVisibility(View.VISIBLE);
                DateFormat dateFormat = DateFormat.getDateInstance();
                DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
                // The date part comes from startDate alone, so an end on a later day still shows
                // only its time after the dash.
                String prettyDate = dateFormat.format(startDate) + ", " + timeFormat.format(startDate) + " - " + timeFormat.format(endDate);
                activity3.binding6.txtDate.setText(prettyDate);
                // Setting a date also reveals the notification option and turns the calendar
                // switch on.
                activity3.binding6.taskAddNotification.setVisibility(View.VISIBLE);
                activity3.binding6.calendarSwitch.setChecked(true);
                holder2.dialog.dismiss();
                break;
            }
            case 3: {
                TasksActivity tasksActivity = (TasksActivity) holder;
                TaskDialogHolder reminderHolder = (TaskDialogHolder) this.argument;
                // Reminder offset in milliseconds, summed from unitIndex days, hourIndex hours and
                // intervalMinutes minutes; for example 1, 2 and 30 give 86,400,000 + 7,200,000 +
                // 1,800,000 = 95,400,000. The long literals make the products long, so they do not
                // overflow int.
                long dayMillis = reminderHolder.unitIndex * 24L * 60L * 60L * 1000L;
                long hourMillis = reminderHolder.hourIndex * 60L * 60L * 1000L + dayMillis;
                tasksActivity.reminderTimestamp = reminderHolder.intervalMinutes * 60L * 1000L + hourMillis;
                tasksActivity.binding6.lNotification.setVisibility(View.VISIBLE);
                // formatDuration turns that millisecond offset into the label shown.
                String prettyTime = AppUtils.formatDuration(tasksActivity, tasksActivity.reminderTimestamp);
                tasksActivity.binding6.txtNotification.setText(prettyTime);
                reminderHolder.dialog.dismiss();
                break;
            }
            case 4: {
                ShareGroupViewHolder shareGroupViewHolder = (ShareGroupViewHolder) holder;
                Group group = (Group) this.argument;
                ShareGroupAdapter shareGroupAdapter = shareGroupViewHolder.adapter;
                // The clicked group becomes the adapter's selection and the list is redrawn so the
                // mark moves; the same id then goes to the chat screen.
                shareGroupAdapter.selectedGroupId = group.getGroupId();
                shareGroupAdapter.notifyDataSetChanged();
                String groupId = shareGroupAdapter.selectedGroupId;
                // The adapter's listener must be a ChatActivity here, or the cast fails.
                ChatActivity chatActivity = (ChatActivity) shareGroupAdapter.listener;
                chatActivity.sharedText = groupId;
                chatActivity.updateAvatarBorder();
                break;
            }
            case 5: {
                GroupMenuHandler groupMenuHandler = (GroupMenuHandler) holder;
                Group group2 = (Group) this.argument;
                SelectGroupActivity selectGroupActivity = groupMenuHandler.activity;
                // getClass() here and in later branches only dereferences the object and has no
                // other effect.
                selectGroupActivity.getClass();
                String groupId2 = group2.getGroupId();
                // The group is selected in the view model before MembersActivity opens with its
                // id; finish removes the group picker from the back stack.
                selectGroupActivity.groupViewModel.selectGroup(groupId2);
                Intent membersIntent = new Intent(selectGroupActivity, MembersActivity.class);
                membersIntent.putExtra("intent_group_id", groupId2);
                selectGroupActivity.startActivity(membersIntent);
                selectGroupActivity.finish();
                break;
            }
            case 6: {
                PlacesIndexListener indexListener = (PlacesIndexListener) holder;
                Place place = (Place) this.argument;
                // Branches 6 and 9 run the same code: the place is handed to the fragment's
                // onPlaceClicked.
                indexListener.fragment.onPlaceClicked(place);
                break;
            }
            case 7: {
                ListMembersFragmentHolder membersFragmentHolder = (ListMembersFragmentHolder) holder;
                User user = (User) this.argument;
                ListMembersFragment membersFragment = (ListMembersFragment) membersFragmentHolder;
                membersFragment.getClass();
                // A user with an empty login opens InviteFragment; otherwise the user is stored as
                // selected and shown on the map. The host activity must be a BaseActivity2 or a
                // MapActivity respectively.
                if (user.getLogin().isEmpty()) {
                    membersFragment.mainViewModel.getClass();
                    ((BaseActivity2) membersFragment.requireActivity()).showFragment(InviteFragment.class);
                } else {
                    membersFragment.userViewModel.selectedUser = user;
                    ((MapActivity) membersFragment.requireActivity()).showUser(user);
                }
                break;
            }
            case 8: {
                UserListAdapter userListAdapter = (UserListAdapter) holder;
                User user2 = (User) this.argument;
                // Forwards the clicked user to the adapter's listener.
                userListAdapter.listener.onUserClicked(user2);
                break;
            }
            case 9: {
                PlacesIndexListener indexListener2 = (PlacesIndexListener) holder;
                Place place2 = (Place) this.argument;
                indexListener2.fragment.onPlaceClicked(place2);
                break;
            }
            case 10: {
                GestureDispatcher dispatcher2 = (GestureDispatcher) holder;
                View.OnClickListener clickListener = (View.OnClickListener) this.argument;
                // Wraps another listener: the wrapped click runs with the same view, and only
                // while the dispatcher's rotateGesture is set.
                if (dispatcher2.rotateGesture != null) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 11: {
                SOSSettingsFragment settingsFragment = (SOSSettingsFragment) holder;
                AppWidgetManager appWidgetManager = (AppWidgetManager) this.argument;
                // Listed brands get the help page instead of a pin request.
                for (String manufacturer : Const.brandNames) {
                    // Both Build.MANUFACTURER and Build.BRAND are compared; the first match
                    // returns before any pin request is made.
                    if (Build.MANUFACTURER.equals(manufacturer) || Build.BRAND.equals(manufacturer)) {
                        Intent intent = new Intent(settingsFragment.requireContext(), WebViewActivity.class);
                        intent.putExtra("intent_destination", "faq");
                        intent.putExtra("intent_help_section", "widget");
                        settingsFragment.startActivity(intent);
                        return;
                    }
                }
                ComponentName provider = new ComponentName(settingsFragment.requireContext(), PanicButtonWidget.class);
                // The pin request is made only where the launcher reports pinning support;
                // otherwise the click does nothing more.
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    appWidgetManager.requestPinAppWidget(provider, null, null);
                }
                break;
            }
            default:
                break;
        }
    }
}
