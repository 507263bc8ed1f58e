package app.callbacks;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import adapters.MemberMenuClickListener;

import app.geo.GeocodeCallback;
import app.group.ui.GroupManageFragment;
import app.listeners.SelectGroupObserver;
import app.util2.AppUtils;
import app.util2.CompletionListener;
import app.ui.listeners.ImageLoadCallback;
import app.util2.CompatDispatcher;

/**
 * Callbacks of several screens in one class; kind picks the role and what target and argument
 * are. 5: member popup menu items (MembersActivity, the member). 8, 9 and 15: a group icon whose
 * file is missing is downloaded and the list redrawn (CompatDispatcher of FirstGroupActivity,
 * SelectGroupActivity, CompatDispatcher of GroupManageFragment; the icon url). 11: a task exported
 * to the device calendars (TasksActivity, the task; onComplete(true) when done). 4: a member's
 * address lookup (MapActivity, the member). The other kinds are the roles their callers construct.
 */
public final class CallbackDispatcher implements PopupMenu.OnMenuItemClickListener, CompletionListener, GeocodeCallback {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 5: {
                MembersActivity activity = (MembersActivity) target;
                User user = (User) argument;
                int itemId = item.getItemId();
                if (itemId == R.id.member_call_menu) {
                    new MemberMenuClickListener(activity, user, 0).onClick(null);
                } else if (itemId == R.id.member_map_menu) {
                    new MemberMenuClickListener(activity, user, 1).onClick(null);
                } else if (itemId == R.id.member_chat_menu) {
                    // The chat is the group's, so it opens on the group this member list shows.
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("intent_group_id", activity.group.getGroupId());
                    activity.startActivity(intent);
                } else {
                    return false;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onComplete(boolean networkRequestAllowed) {
        // false only reports a finished load; true means the file is missing and may be fetched.
        if (!networkRequestAllowed) {
            return;
        }
        switch (kind) {
            case 11: {
                // TasksActivity: the task (argument) is in the device calendars now; it is marked
                // synced in its group, which hides its calendar button.
                TasksActivity activity = (TasksActivity) target;
                Task task = (Task) argument;
                Group group = activity.groupViewModel.getGroup(task.groupId);
                if (group != null && !group.getCalendarSyncedTasks().contains(task.taskId)) {
                    group.getCalendarSyncedTasks().add(task.taskId);
                    activity.groupViewModel.registerGroup(group);
                }
                break;
            }
            case 8: {
                FirstGroupActivity activity = (FirstGroupActivity) ((CompatDispatcher) target).target;
                activity.permissionViewModel.downloadFile((String) argument)
                        .observe(activity, result -> activity.adapter.notifyDataSetChanged());
                break;
            }
            case 9: {
                SelectGroupActivity activity = (SelectGroupActivity) target;
                activity.uploadViewModel.downloadFile((String) argument).observe(activity, new SelectGroupObserver(activity, 5));
                break;
            }
            case 2:
            case 3: {
                // The chat's share list (2) or group header (3) is redrawn once the avatar file is there.
                ImageLoadCallback callback = (ImageLoadCallback) target;
                callback.activity.permissionViewModel.downloadFile((String) argument)
                        .observe(callback.activity, new ActionResultObserver(callback, kind == 2 ? 1 : 3));
                break;
            }
            case 13: {
                // VoIpActivity: the peer's avatar is downloaded, then the peer is bound again.
                VoIpActivity activity = (VoIpActivity) target;
                AbstractUser peer = (AbstractUser) argument;
                activity.permissionViewModel.downloadFile(peer.getAvatarUrl()).observe(activity, result -> {
                    if (((ResEmpty) result).isSuccess) activity.bindPeerInfo(peer);
                });
                break;
            }
            case 15: {
                GroupManageFragment fragment = (GroupManageFragment) ((CompatDispatcher) target).target;
                fragment.sharedViewModel.downloadFile((String) argument)
                        .observe(fragment.getViewLifecycleOwner(), result -> fragment.adapter.notifyDataSetChanged());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResult(String address) {
        if (kind == 4) {
            // One answer of MapActivity's batch: the member's last location keeps the address.
            MapActivity activity = (MapActivity) target;
            User user = (User) argument;
            activity.pendingGeocodeCount--;
            if (address != null && !address.isEmpty()) {
                user.lastLocation.address = address;
                activity.userViewModel3.userLiveData.userDao.update(user);
            }
        }
    }
}
