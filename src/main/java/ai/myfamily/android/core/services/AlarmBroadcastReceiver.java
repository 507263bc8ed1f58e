/*
 * Finds the task named by the INTENT_TASK_ID extra by scanning each group's enabled tasks. The
 * group's notified-task list records which tasks already have a message, so each task gets at most
 * one. The group is saved after its task id is added, so a repeat alarm for that task takes the
 * branch that only logs. Rescheduling runs once per alarm action, either at the first match or
 * after a scan that finds nothing.
 */
package ai.myfamily.android.core.services;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mapbox.android.telemetry.AlarmAndMailUtils;

import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;

import javax.inject.Inject;

import injection.Injector;

import app.common.NotificationHelper;

/**
 * Handles the task alarm action by posting an info chat message for the task, at most once. Every
 * path ends by calling AlarmAndMailUtils.scheduleTaskNotification with the current groups.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {
    @Inject
    public ChatRepository chatStore;

    @Inject
    public GroupRepository groupStore;

    @Inject
    public MasterRepo session;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Fills the three repositories, which must be set before any of them is read.
        Injector.injectReceiver(context, this);
        NotificationHelper.log(Log.DEBUG, "ALARM", "onReceive: Alarm");

        if ("ai.myfamily.android.action.ALARM_ACTION".equals(intent.getAction())) {
            // A missing extra gives null, and TextUtils.equals then matches only a task whose id
            // is also null.
            final String targetTaskId = intent.getStringExtra("INTENT_TASK_ID");
            NotificationHelper.log(Log.DEBUG, "ALARM", "showAlarmNotification: " + targetTaskId);
            for (Group group : groupStore.getAllGroups()) {
                for (Task task : group.enabledTasks) {
                    if (TextUtils.equals(targetTaskId, task.getTaskId())) {
                        // A task qualifies only with a start date, an interval of zero or more,
                        // and no earlier notice. An interval of -1 gets no message but still leads
                        // to rescheduling.
                        if (task.startDate != null && task.notificationInterval >= 0 && !group.getNotifiedTasks().contains(targetTaskId)) {
                            final ChatMessage mess = ChatMessage.getInfoChatMessageNotificationTask(task, session.getLogin());
                            chatStore.saveMessage(mess);
                            // Stored first, then posted to liveData; postValue delivers the value
                            // to observers on the main thread.
                            chatStore.liveData.postValue(mess);

                            group.getNotifiedTasks().add(task.getTaskId());
                            groupStore.saveGroup(group);

                            NotificationHelper.log(Log.DEBUG, "ALARM", "showAlarmNotification: message was added " + targetTaskId);
                            // Groups are read again after saveGroup, so the schedule already sees
                            // this task as notified.
                            AlarmAndMailUtils.scheduleTaskNotification(context, groupStore.getAllGroups());
                        } else {
                            NotificationHelper.log(Log.DEBUG, "ALARM", "showAlarmNotification: not show " + targetTaskId);
                            AlarmAndMailUtils.scheduleTaskNotification(context, groupStore.getAllGroups());
                        }
                        // Only the first group holding a matching task is handled; other groups
                        // with the same task id are not checked.
                        return;
                    }
                }
            }

            AlarmAndMailUtils.scheduleTaskNotification(context, groupStore.getAllGroups());
        }
    }
}
