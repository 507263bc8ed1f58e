package ai.myfamily.android.view.activities.tasks;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.SplashActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.dialog.InfoDialogFragment;

import model.MessageType;
import model.Section;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: the program from its start to the tasks screen, and the screen's controls. The
 * launcher's first run signs up against the stand-in server (Start button), which makes the default
 * group; the tasks screen records itself as the last section, so the next launch opens it, as the
 * launcher does after a tasks session.
 */
public final class TasksScreen {
    private TasksScreen() {
    }

    public static TasksActivity open() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> firstRun = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity first = firstRun.get();
        first.binding2.agreementCheckbox.setChecked(true);
        first.binding2.startButton.performClick();
        next(first);
        first.userViewModel.getMaster().setLastSection(Section.TASKS);
        first.userViewModel.persistMaster();
        // the launcher finishes itself once it has started the next screen
        firstRun.pause().stop().destroy();
        ActivityController<SplashActivity> secondRun = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent tasks = next(secondRun.get());
        secondRun.pause().stop().destroy();
        TasksActivity activity = Robolectric.buildActivity(TasksActivity.class, tasks).setup().get();
        await("tasks screen loaded", () -> activity.group != null && activity.binding6.tasksLoading.getVisibility() != View.VISIBLE);
        return activity;
    }

    /** The screen the activity starts next, after its background work. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        await("next screen after " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper (and its clock) until the condition holds; background work runs meanwhile. */
    public static void await(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text and taps the add button. */
    public static void addTask(TasksActivity activity, String text) {
        activity.binding6.taskAddText.setText(text);
        activity.binding6.taskAddButton.performClick();
    }

    /** The date dialog: the day, start and end hour, OK. */
    public static void pickDateRange(TasksActivity activity, Calendar day, int startHour, int endHour) {
        activity.binding6.taskAddDate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        setTime(dialog.findViewById(R.id.txt_start_time), startHour);
        setTime(dialog.findViewById(R.id.txt_end_time), endHour);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** The reminder dialog: the n-th quarter hour before the start, OK. */
    public static Dialog pickReminder(TasksActivity activity, int quarters) {
        activity.binding6.taskAddNotification.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.minute_spinner)).setSelection(quarters);
        await("reminder chosen", () -> true);
        dialog.findViewById(R.id.btn_ok).performClick();
        return dialog;
    }

    private static void setTime(View timeText, int hour) {
        timeText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The screen's group as stored in the database. */
    public static Group stored(TasksActivity activity) {
        return activity.groupViewModel4.groupRepository.groupDao.getGroupById(activity.group.groupId);
    }

    /** How many chat messages of the type name the task text. */
    public static int chat(TasksActivity activity, MessageType type, String taskText) {
        int count = 0;
        for (ChatMessage message : (List<ChatMessage>) activity.permissionViewModel.chatRepo.chatMessageDao.loadAllMessages(activity.group.groupId)) {
            if (message.messageType == type && taskText.equals(message.taskText)) count++;
        }
        return count;
    }

    public static int rows(TasksActivity activity) {
        return activity.tasksAdapter.getItemCount();
    }

    public static View row(TasksActivity activity, int position) {
        await("row " + position, () -> activity.taskRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return activity.taskRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(TasksActivity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /** Clicks a button of the confirmation dialog the screen shows. */
    public static void confirm(TasksActivity activity, int button) {
        await("confirmation dialog", () -> shownDialog(activity) != null);
        shownDialog(activity).requireDialog().findViewById(button).performClick();
        await("dialog closed", () -> shownDialog(activity) == null);
    }

    private static InfoDialogFragment shownDialog(TasksActivity activity) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InfoDialogFragment) return (InfoDialogFragment) fragment;
        }
        return null;
    }
}
