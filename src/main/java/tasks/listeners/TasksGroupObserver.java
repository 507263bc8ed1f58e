/*
 * Observer shared by two streams of the tasks screen, split by the mode given at construction.
 * Mode 0 stores each non-null group in the activity and refreshes the header, the admin flag, the
 * synced-task ids and the list and empty message for the current tab. It then hides the loading
 * indicator and cancels the notification keyed by the group's id. Other modes treat the value as a
 * Boolean and, when a task is pending and the value is true, load calendars for that task.
 */
package tasks.listeners;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.view.View;

import androidx.lifecycle.Observer;

import adapters.TaskFieldFunction;

import app.common.NotificationHelper;

import java.util.Comparator;

// Mode 0 receives the current group and rebuilds the task list UI;
// any other mode receives a boolean result and handles the pending item when it is true.
public final class TasksGroupObserver implements Observer {
    public final int mode;
    public final TasksActivity activity;

    public TasksGroupObserver(TasksActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        int mode = this.mode;
        TasksActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    // A null group is ignored, so the previous group, the list and the loading
                    // indicator stay as they were.
                    Group group = (Group) o;
                    if (group != null) {
                        activity.group = group;
                        activity.updateGroupHeader();
                        // Management is allowed only when the current user id equals the group's
                        // admin id.
                        activity.tasksAdapter.canManage = activity.accountViewModel.getCurrentUserId().equals(activity.group.getAdmin());
                        activity.tasksAdapter.notifyDataSetChanged();
                        activity.tasksAdapter.taskIds = activity.group.getCalendarSyncedTasks();
                        // The enabled tab goes through setTasks; the disabled tab assigns the list
                        // directly, sorts it in place with the same key as TasksClickListener mode
                        // 8 and notifies by hand.
                        if (activity.showEnabledTasks) {
                            activity.tasksAdapter.setTasks(activity.group.getEnabledTasks());
                            // The empty message follows the list shown for the current tab.
                            if (activity.group.getEnabledTasks().isEmpty()) {
                                activity.binding6.emptyMessageText.setVisibility(View.VISIBLE);
                            } else {
                                activity.binding6.emptyMessageText.setVisibility(View.GONE);
                            }
                        } else {
                            activity.tasksAdapter.tasks = activity.group.getDisabledTasks();
                            activity.tasksAdapter.tasks.sort(Comparator.comparing(new TaskFieldFunction(1)));
                            activity.tasksAdapter.notifyDataSetChanged();
                            if (activity.group.getDisabledTasks().isEmpty()) {
                                activity.binding6.emptyMessageText.setVisibility(View.VISIBLE);
                            } else {
                                activity.binding6.emptyMessageText.setVisibility(View.GONE);
                            }
                        }
                        // The loading indicator is hidden only once a non-null group has arrived.
                        activity.binding6.tasksLoading.setVisibility(View.GONE);
                        // The notification id is the group's id narrowed to int.
                        NotificationHelper.cancelNotification((int) group.getId(),
                                activity);
                    }
                    return;
                }
            default:
                {
                    // Unboxing a null Boolean throws NullPointerException, but the pendingTask
                    // check runs first, so that only matters while a task is pending.
                    Boolean granted = (Boolean) o;
                    if (activity.pendingTask != null && granted) {
                        // pendingTask is left set after the load is started.
                        activity.loadCalendars(activity.pendingTask);
                    }
                    return;
                }
        }
    }
}
