package ai.myfamily.android.view.activities.tasks;

import static ai.myfamily.android.view.activities.tasks.TasksScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import model.MessageType;
import ai.myfamily.android.core.model.Task;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The tasks screen's jobs, from the program's start (TasksScreen.open) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TasksActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void createsTaskWithAllOptions() {
        TasksActivity activity = TasksScreen.open();
        activity.binding6.taskAddText.setText("Buy milk");
        activity.binding6.btnTaskOptions.performClick();
        // colour: the palette opens, the third colour is picked
        activity.binding6.taskAddColor.performClick();
        await("palette", () -> activity.colorRecyclerView.findViewHolderForAdapterPosition(2) != null);
        activity.colorRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // date range: tomorrow 10:00 - 11:00
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        activity.binding6.taskAddDate.performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dateDialog.findViewById(R.id.date_picker)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        setTime(dateDialog.findViewById(R.id.txt_start_time), 10, 0);
        setTime(dateDialog.findViewById(R.id.txt_end_time), 11, 0);
        dateDialog.findViewById(R.id.btn_ok).performClick();
        // reminder: 15 minutes before the start
        activity.binding6.taskAddNotification.performClick();
        Dialog reminderDialog = ShadowDialog.getLatestDialog();
        ((Spinner) reminderDialog.findViewById(R.id.minute_spinner)).setSelection(1);
        await("minute chosen", () -> true);
        reminderDialog.findViewById(R.id.btn_ok).performClick();
        // executor: the first member of the list (the user)
        activity.binding6.taskAddExecutor.performClick();
        Dialog executorDialog = ShadowDialog.getLatestDialog();
        RecyclerView users = executorDialog.findViewById(R.id.user_rv);
        await("executor list", () -> users.findViewHolderForAdapterPosition(0) != null);
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        executorDialog.findViewById(R.id.btn_ok).performClick();

        activity.binding6.taskAddButton.performClick();
        await("task stored", () -> !stored(activity).getEnabledTasks().isEmpty());

        Group group = stored(activity);
        Task task = group.getEnabledTasks().get(0);
        assertEquals("Buy milk", task.text);
        assertEquals(((app.calendar.ColorSchemeEntry) activity.colors.get(2)).id, task.color);
        Calendar start = Calendar.getInstance();
        start.setTime(task.startDate);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(3600000L, task.endDate.getTime() - task.startDate.getTime());
        assertEquals(15 * 60000L, task.notificationInterval);
        assertEquals(activity.accountViewModel.getCurrentUserId(), task.executeLogin);
        assertTrue(task.isCalendarSync);
        assertEquals(1, group.getTasksVersion());
        // on the screen
        await("row shown", () -> activity.taskRecyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Buy milk", ((TextView) activity.taskRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_text)).getText().toString());
        assertEquals(View.GONE, activity.binding6.emptyMessageText.getVisibility());
        assertEquals("", activity.binding6.taskAddText.getText().toString());
        // announced in the chat
        assertEquals(1, chat(activity, MessageType.TYPE_NEW_TASK, "Buy milk"));
    }

    static Group stored(TasksActivity activity) {
        return activity.groupViewModel4.groupRepository.groupDao.getGroupById(activity.group.groupId);
    }

    static int chat(TasksActivity activity, MessageType type, String taskText) {
        int count = 0;
        for (ChatMessage message : (List<ChatMessage>) activity.permissionViewModel.chatRepo.chatMessageDao.loadAllMessages(activity.group.groupId)) {
            if (message.messageType == type && taskText.equals(message.taskText)) count++;
        }
        return count;
    }

    private static void setTime(View timeText, int hour, int minute) {
        timeText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
