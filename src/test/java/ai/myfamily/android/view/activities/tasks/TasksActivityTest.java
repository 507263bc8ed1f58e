package ai.myfamily.android.view.activities.tasks;

import static ai.myfamily.android.view.activities.tasks.TasksScreen.addTask;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.await;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.chat;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.confirm;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.pickDateRange;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.pickReminder;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.row;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.rowText;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.rows;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Task;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ColorSchemeEntry;
import app.calendar.ImageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import model.MessageType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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
        activity.binding6.btnTaskOptions.performClick();
        // colour: the palette opens, the third colour is picked
        activity.binding6.taskAddColor.performClick();
        await("palette", () -> activity.colorRecyclerView.findViewHolderForAdapterPosition(2) != null);
        activity.colorRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // date range: tomorrow 10:00 - 11:00, reminder 15 minutes before
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDateRange(activity, tomorrow, 10, 11);
        pickReminder(activity, 1);
        // executor: the first member of the list (the user)
        activity.binding6.taskAddExecutor.performClick();
        Dialog executorDialog = ShadowDialog.getLatestDialog();
        RecyclerView users = executorDialog.findViewById(R.id.user_rv);
        await("executor list", () -> users.findViewHolderForAdapterPosition(0) != null);
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        executorDialog.findViewById(R.id.btn_ok).performClick();

        addTask(activity, "Buy milk");
        await("task stored", () -> !stored(activity).getEnabledTasks().isEmpty());

        Group group = stored(activity);
        Task task = group.getEnabledTasks().get(0);
        assertEquals("Buy milk", task.text);
        assertEquals(((ColorSchemeEntry) activity.colors.get(2)).id, task.color);
        Calendar start = Calendar.getInstance();
        start.setTime(task.startDate);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, start.get(Calendar.HOUR_OF_DAY));
        // start and end keep the seconds of their own clock readings
        assertEquals(3600000.0, task.endDate.getTime() - task.startDate.getTime(), 1000.0);
        assertEquals(15 * 60000L, task.notificationInterval);
        assertEquals(activity.accountViewModel.getCurrentUserId(), task.executeLogin);
        assertTrue(task.isCalendarSync);
        assertEquals(1, group.getTasksVersion());
        // on the screen
        assertEquals("Buy milk", rowText(activity, 0, R.id.task_text));
        assertEquals(View.GONE, activity.binding6.emptyMessageText.getVisibility());
        assertEquals("", activity.binding6.taskAddText.getText().toString());
        // announced in the chat
        assertEquals(1, chat(activity, MessageType.TYPE_NEW_TASK, "Buy milk"));
    }

    @Test
    public void attachesImageUploadedEncrypted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        TasksActivity activity = TasksScreen.open();
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.binding6.taskAddAttachment.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await("uploaded", () -> activity.binding6.previewLoading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.binding6.lFile.getVisibility());
        assertEquals("photo.png", activity.binding6.txtFile.getText().toString());
        String fileId = activity.attachmentFileId;
        assertTrue(!fileId.isEmpty());

        addTask(activity, "");
        await("task stored", () -> !stored(activity).getEnabledTasks().isEmpty());
        Task task = stored(activity).getEnabledTasks().get(0);
        assertEquals(fileId, task.fileId);
        assertEquals("photo.png", task.fileName);
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.taskImage).getVisibility());
        // the stored copy is encrypted with the task's key: it decrypts to the picture
        Bitmap shown = BitmapFactory.decodeFile(ImageHelper.getImageFile(activity, fileId, task.privateKey).getPath());
        assertEquals(40, shown.getWidth());
        byte[] stored = Files.readAllBytes(new File(ImageHelper.getImagePath(activity, fileId)).toPath());
        assertFalse(stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8);
    }

    @Test
    public void showsActiveAndDoneTasks() {
        TasksActivity activity = TasksScreen.open();
        assertEquals(View.VISIBLE, activity.binding6.emptyMessageText.getVisibility());
        // the group's tasks change (as a sync stores them) while the screen is open
        Group group = stored(activity);
        String me = activity.accountViewModel.getCurrentUserId();
        Task older = new Task(3, "Older task", group.groupId, me, "", null, null, null);
        older.createdDate = new Date(System.currentTimeMillis() - 3600000);
        Task newer = new Task(5, "Newer task", group.groupId, me, "", null, null, null);
        Task done = new Task(1, "Done task", group.groupId, me, "", null, null, null);
        done.completeTask(me);
        group.getEnabledTasks().add(newer);
        group.getEnabledTasks().add(older);
        group.getDisabledTasks().add(done);
        activity.groupViewModel4.registerGroup(group);
        await("active tasks shown", () -> rows(activity) == 2);
        assertEquals("Older task", rowText(activity, 0, R.id.task_text));
        assertEquals("Newer task", rowText(activity, 1, R.id.task_text));
        assertEquals(View.GONE, activity.binding6.emptyMessageText.getVisibility());

        activity.binding6.taskBtnInActive.performClick();
        await("done tasks shown", () -> rows(activity) == 1);
        assertEquals("Done task", rowText(activity, 0, R.id.task_text));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.complete_container).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.task_complete).getVisibility());

        activity.binding6.taskBtnActive.performClick();
        await("active tasks again", () -> rows(activity) == 2);
    }

    @Test
    public void completesReopensAndDeletesTaskEachConfirmed() {
        TasksActivity activity = TasksScreen.open();
        addTask(activity, "Water plants");
        await("task shown", () -> rows(activity) == 1);

        // cancelled: nothing changes
        row(activity, 0).findViewById(R.id.task_complete).performClick();
        confirm(activity, R.id.taskDialogCancel);
        assertEquals(1, stored(activity).getEnabledTasks().size());

        row(activity, 0).findViewById(R.id.task_complete).performClick();
        confirm(activity, R.id.taskDialogOk);
        await("completed", () -> stored(activity).getDisabledTasks().size() == 1);
        assertTrue(stored(activity).getEnabledTasks().isEmpty());
        assertEquals(activity.accountViewModel.getCurrentUserId(), stored(activity).getDisabledTasks().get(0).completeLogin);
        assertEquals(1, chat(activity, MessageType.TYPE_COMPLETE_TASK, "Water plants"));

        activity.binding6.taskBtnInActive.performClick();
        await("done tab", () -> rows(activity) == 1);
        row(activity, 0).findViewById(R.id.task_reopen).performClick();
        confirm(activity, R.id.taskDialogOk);
        await("reopened", () -> stored(activity).getEnabledTasks().size() == 1);
        assertTrue(stored(activity).getDisabledTasks().isEmpty());
        assertEquals(1, chat(activity, MessageType.TYPE_REOPEN_TASK, "Water plants"));

        activity.binding6.taskBtnActive.performClick();
        await("active tab", () -> rows(activity) == 1);
        row(activity, 0).findViewById(R.id.task_complete).performClick();
        confirm(activity, R.id.taskDialogOk);
        activity.binding6.taskBtnInActive.performClick();
        await("done tab again", () -> rows(activity) == 1);
        row(activity, 0).findViewById(R.id.task_delete).performClick();
        confirm(activity, R.id.taskDialogOk);
        await("deleted", () -> stored(activity).getDisabledTasks().isEmpty());
        assertTrue(stored(activity).getEnabledTasks().isEmpty());
        assertEquals(1, chat(activity, MessageType.TYPE_REMOVE_TASK, "Water plants"));
        // add, complete, reopen, complete, delete: each change is a new tasks version
        assertEquals(5, stored(activity).getTasksVersion());
        assertEquals(View.VISIBLE, activity.binding6.emptyMessageText.getVisibility());
    }
}
