package ai.myfamily.android.core.services;

import static ai.myfamily.android.view.activities.tasks.TasksScreen.addTask;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.await;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.chat;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.pickDateRange;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.pickReminder;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.activities.tasks.TasksScreen;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import model.MessageType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import server.StandInServer;

/** Task reminders: the alarm the tasks screen sets, fired as the host fires it, reaches this receiver. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastReceiverTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void reminderFiresOnceAndSchedulesTheNext() {
        TasksActivity activity = TasksScreen.open();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // a task without a date has no reminder
        addTask(activity, "No date");
        assertNull(alarms.peekNextScheduledAlarm());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        activity.binding6.calendarSwitch.setChecked(false);
        pickDateRange(activity, tomorrow, 12, 13);
        pickReminder(activity, 1);
        addTask(activity, "Later");
        pickDateRange(activity, tomorrow, 10, 11);
        pickReminder(activity, 1);
        addTask(activity, "Sooner");
        Task sooner = task(activity, "Sooner");
        Task later = task(activity, "Later");

        // one alarm: the first reminder due, 15 minutes before its start
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(sooner.startDate.getTime() - 15 * 60000L, alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        await("reminder posted", () -> chat(activity, MessageType.TYPE_TASK_NOTIFICATION, "Sooner") == 1);
        assertTrue(stored(activity).getNotifiedTasks().contains(sooner.taskId));
        // the next one is scheduled
        assertEquals(later.startDate.getTime() - 15 * 60000L, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // a repeated alarm for the same task posts nothing more
        Intent again = new Intent(activity, AlarmBroadcastReceiver.class).setAction("ai.myfamily.android.action.ALARM_ACTION")
                .putExtra("INTENT_TASK_ID", sooner.taskId);
        activity.sendBroadcast(again);
        await("alarm handled", () -> true);
        assertEquals(1, chat(activity, MessageType.TYPE_TASK_NOTIFICATION, "Sooner"));
        assertEquals(0, chat(activity, MessageType.TYPE_TASK_NOTIFICATION, "Later"));
    }

    @Test
    public void reminderAlreadyDueIsPostedAtOnce() {
        TasksActivity activity = TasksScreen.open();
        // today at the current hour: the start has passed, the reminder (at the start) is due
        Calendar today = Calendar.getInstance();
        int hour = today.get(Calendar.HOUR_OF_DAY);
        pickDateRange(activity, today, hour, hour);
        pickReminder(activity, 0);
        activity.binding6.calendarSwitch.setChecked(false);
        addTask(activity, "Started");
        await("reminder posted", () -> chat(activity, MessageType.TYPE_TASK_NOTIFICATION, "Started") == 1);
        assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void exactAlarmOnlyWithPermission() {
        TasksActivity activity = TasksScreen.open();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        pickDateRange(activity, tomorrow, 10, 11);
        pickReminder(activity, 1);
        activity.binding6.calendarSwitch.setChecked(false);
        addTask(activity, "Inexact");
        assertTrue(alarms.getNextScheduledAlarm().getWindowLengthMs() != ShadowAlarmManager.WINDOW_EXACT);

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        pickDateRange(activity, tomorrow, 9, 10);
        pickReminder(activity, 1);
        activity.binding6.calendarSwitch.setChecked(false);
        addTask(activity, "Exact");
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarms.getNextScheduledAlarm().getWindowLengthMs());
    }

    private static Task task(TasksActivity activity, String text) {
        for (Task task : stored(activity).getEnabledTasks()) {
            if (text.equals(task.text)) return task;
        }
        throw new AssertionError("no task " + text);
    }
}
