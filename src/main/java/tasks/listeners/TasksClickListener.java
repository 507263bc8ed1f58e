/*
 * One click handler serves many controls on the tasks screen; the int mode fixed at construction
 * picks the branch, and every branch works on fields and views of the TasksActivity it holds. The
 * short modes toggle panels or clear one piece of input state (executor, attachment, dates,
 * reminder). Mode 10 reads that state, including executorLogin, startDate, endDate,
 * reminderTimestamp, calendarSync and the attachment fields, builds a Task, stores it in the
 * group, posts a chat info message and resets the input. Modes 13, 14 and the default build
 * dialogs whose OK and cancel buttons get further listeners bound to the same activity and a
 * dialog holder.
 */
package tasks.listeners;

import app.listeners.DispatchingClickListener;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mapbox.android.telemetry.AlarmAndMailUtils;

import app.di.DateRangeHolder;

import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;

import adapters.SelectUserAdapter;
import adapters.SpinnerAdapter;

import app.ui.dialog.DateChangedListener;
import app.ui.dialog.DelegatingClickListener;
import app.ui.dialog.GestureDispatcher;
import app.ui.dialog.IntervalSpinnerListener;
import app.ui.dialog.TaskDialogHolder;

import app.util2.AppUtils;

import app.common.PermissionHelper;

import app.binding.DatePickerDialogBindingBase;
import app.binding.TimePickerDialogBinding;
import app.binding.UserPickerDialogBinding;

import app.ui.listeners.MultiClickListener;

import adapters.TaskFieldFunction;

import app.viewmodel.GroupViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

// Click handler for the tasks screen; the mode selects which control it serves.
public final class TasksClickListener implements View.OnClickListener {
    /**
     * Values 0 to 14 have their own case; every other value opens the executor picker.
     */
    public final int mode;
    public final TasksActivity activity;

    public TasksClickListener(TasksActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TasksActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Toggles the color list.
                if (activity.colorRecyclerView.getVisibility() == View.GONE) {
                    // The list becomes visible only from GONE; from VISIBLE or INVISIBLE it goes
                    // to GONE.
                    activity.colorRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activity.colorRecyclerView.setVisibility(View.GONE);
                }
                return;
            // A null login is the state that mode 10 treats as no executor.
            case 1:
                // Clears the selected executor.
                activity.executorLogin = null;
                activity.binding6.lExecutor.setVisibility(View.GONE);
                return;
            case 2:
                // Same call as mode 11 and as ImageLoadObserver on a failed load; mode 10 uses
                // clearAttachment(false) instead.
                activity.clearAttachment(true);
                return;
            case 3:
                // Mode 10 calls the same reset after it creates a task.
                activity.resetDateFields();
                return;
            // The reminder is set to -1, which mode 10 copies unchanged into
            // task.notificationInterval.
            case 4:
                // Clears the reminder interval.
                activity.reminderTimestamp = -1L;
                activity.binding6.lNotification.setVisibility(View.GONE);
                return;
            case 5:
                activity.openSelectGroup();
                return;
            case 6:
                // Retries loading the last group.
                activity.binding6.icGroupRefresh.setVisibility(View.GONE);
                // The refresh icon is swapped for a progress bar before the reload request; this
                // branch never swaps them back.
                activity.binding6.progressGroupRefresh.setVisibility(View.VISIBLE);
                activity.groupViewModel.loadLastGroup();
                return;
            case 7:
                activity.updateTaskList();
                return;
            case 8:
                {
                    // Switches to the disabled tasks tab.
                    activity.showEnabledTasks = false;
                    // Sorting and setTasks are skipped without a group, so the adapter keeps its
                    // previous list.
                    Group group = activity.group;
                    if (group != null) {
                        // Sorted by the key that TaskFieldFunction(1) extracts, the same order
                        // TasksGroupObserver uses for this tab.
                        Collections.sort(group.getDisabledTasks(), Comparator.comparing(new TaskFieldFunction(1)));
                        activity.tasksAdapter.setTasks(activity.group.getDisabledTasks());
                    }
                    activity.updateTabColors();
                    activity.binding6.emptyMessageText.setText(R.string.a_tasks_txt_empty_disabled);
                    activity.binding6.taskBtnActive.setTextColor(Color.GRAY);
                    activity.binding6.taskBtnInActive.setTextColor(Color.WHITE);
                    Group group2 = activity.group;
                    // The empty message shows when there is no group or the disabled list is
                    // empty.
                    if (group2 != null && !group2.getDisabledTasks().isEmpty()) {
                        activity.binding6.emptyMessageText.setVisibility(View.GONE);
                    } else {
                        activity.binding6.emptyMessageText.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 9:
                // Requests the storage permission if missing, otherwise opens the image picker.
                if (!PermissionHelper.hasStoragePermission(activity)) {
                    // Only the permission request runs in this branch; the picker is opened only
                    // when the permission is already present.
                    PermissionHelper.requestMediaPermissions(activity, true);
                } else {
                    activity.pickImage();
                }
                return;
            // Guard: with empty text the click needs an attachment id that is neither null nor
            // empty, otherwise only the badge is refreshed. Example: text "" and id "" left by a
            // failed image load returns early; text "Buy milk" with no attachment goes on.
            case 10:
                {
                    // Creates a task from the input (text or attachment required),
                    // saves it to the group, announces it in chat and resets the input.
                    if (activity.binding6.taskAddText.getText().toString().equals("")) {
                        String attachmentFileId = activity.attachmentFileId;
                        if (attachmentFileId == null || attachmentFileId.isEmpty()) {
                            activity.updateTasksBadge();
                            return;
                        }
                    }
                    // With no group loaded there is nowhere to store the task, so the click ends
                    // without feedback.
                    if (activity.group == null) {
                        return;
                    }
                    String taskText = activity.binding6.taskAddText.getText().toString();
                    // Arguments in order: color index, text, group id, creator id, attachment id,
                    // the master account's private key, attachmentName and attachmentPath.
                    Task task = new Task(activity.selectedColorIndex, taskText,
                            activity.group.groupId, activity.accountViewModel.getCurrentUserId(),
                            activity.attachmentFileId,
                            activity.accountViewModel.getMaster().getPrivateKey(),
                            activity.attachmentName, activity.attachmentPath);
                    String executorLogin = activity.executorLogin;
                    // The executor is set only for a non-empty login, so an empty string counts as
                    // no executor.
                    if (executorLogin != null && !executorLogin.isEmpty()) {
                        task.executeLogin = activity.executorLogin;
                    }
                    Date startDate = activity.startDate;
                    // The end date is copied only together with a start date, so an end date
                    // without a start is dropped.
                    if (startDate != null) {
                        task.startDate = startDate;
                        task.endDate = activity.endDate;
                    }
                    // Copied as is, so the -1 written by mode 4 reaches the task unchanged.
                    task.notificationInterval = activity.reminderTimestamp;
                    task.isCalendarSync = activity.calendarSync;
                    // Inserted at index 0, which is why the enabled tab below scrolls to and
                    // notifies position 0.
                    activity.group.enabledTasks.add(0, task);
                    activity.groupViewModel.registerGroup(activity.group);
                    GroupViewModel groupViewModel = activity.groupViewModel;
                    Group group = activity.group;
                    // The tasks version goes up by one, e.g. 4 becomes 5, before the group is
                    // registered again and refreshed through the repository.
                    group.setTasksVersion(group.getTasksVersion() + 1);
                    groupViewModel.registerGroup(group);
                    groupViewModel.groupRepository.refreshGroup(group);
                    // Only the enabled tab displays enabled tasks; on the disabled tab the adapter
                    // is left untouched.
                    if (activity.showEnabledTasks) {
                        activity.layoutManager.scrollToPosition(0);
                        activity.tasksAdapter.notifyItemInserted(0);
                        activity.binding6.emptyMessageText.setVisibility(View.GONE);
                    }

                    // The info message names the new task and the current user and is sent through
                    // the chat view model.
                    ChatMessage infoMsg = ChatMessage.getInfoChatMessageNewTask(task,
                            activity.accountViewModel.getCurrentUserId());
                    activity.chatMessageViewModel.sendMessage(infoMsg);

                    // Export depends on calendarSync as read now; the calendar switch is unchecked
                    // further down.
                    if (activity.calendarSync) {
                        activity.exportToCalendar(task);
                    }

                    // Notifications are rescheduled from every group the view model returns, after
                    // the new task was registered above.
                    AlarmAndMailUtils.scheduleTaskNotification(activity, activity.groupViewModel.getAllGroups());

                    // Input state is reset in the same steps modes 1, 3 and 12 use, so the next
                    // task starts empty with the options panel closed.
                    activity.binding6.taskAddText.setText("");
                    activity.clearAttachment(false);
                    activity.executorLogin = null;
                    activity.binding6.lExecutor.setVisibility(View.GONE);
                    activity.resetDateFields();
                    activity.binding6.calendarSwitch.setChecked(false);
                    activity.binding6.lTaskOptions.setVisibility(View.GONE);
                    activity.binding6.btnTaskOptions.setRotation(0.0F);
                    // The badge is refreshed on both exits of this mode, the early return and this
                    // one.
                    activity.updateTasksBadge();
                    return;
                }
            case 11:
                // Same action as mode 2.
                activity.clearAttachment(true);
                return;
            case 12:
                // Expands or collapses the options panel.
                if (activity.binding6.lTaskOptions.getVisibility() == View.GONE) {
                    // Open state shows the arrow turned 180 degrees; closing and mode 10 set it
                    // back to 0.
                    activity.binding6.lTaskOptions.setVisibility(View.VISIBLE);
                    activity.binding6.btnTaskOptions.setRotation(180.0F);
                } else {
                    activity.binding6.lTaskOptions.setVisibility(View.GONE);
                    activity.binding6.btnTaskOptions.setRotation(0.0F);
                }
                return;
            case 13:
                {
                    // Opens the date range dialog, seeded with the current dates.
                    DateRangeHolder holder = new DateRangeHolder(2, activity);
                    // Dates are copied into fresh Calendar objects, so the dialog edits the
                    // calendars and not the activity's Date objects.
                    if (activity.startDate != null) {
                        Calendar instance = Calendar.getInstance();
                        holder.startCalendar = instance;
                        instance.setTime(activity.startDate);
                    }
                    if (activity.endDate != null) {
                        Calendar instance = Calendar.getInstance();
                        holder.endCalendar = instance;
                        instance.setTime(activity.endDate);
                    }
                    // The layout is inflated without a parent and attached through setContentView
                    // on the holder's dialog.
                    LayoutInflater inflater = LayoutInflater.from(holder.context);
                    DatePickerDialogBindingBase dateBinding = DataBindingUtil.inflate(inflater,
                            R.layout.dialog_select_date, null, false);
                    holder.binding = dateBinding;
                    holder.dialog.setContentView(dateBinding.getRoot());
                    holder.window.setGravity(Gravity.CENTER);
                    DatePickerDialogBindingBase tintBinding = holder.binding;
                    // The OK button is tinted with the theme color for the dialog view's context.
                    tintBinding.okButton.setBackgroundTintList(
                            ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(tintBinding.getRoot().getContext())));
                    // With no start date, start defaults to today at 00:00. Seconds and
                    // milliseconds keep the current time's values.
                    if (holder.startCalendar == null) {
                        // Example: a tap at 10:15:42 with no start date gives today 00:00:42 as
                        // the start.
                        Calendar instance = Calendar.getInstance();
                        holder.startCalendar = instance;
                        instance.setTime(new Date());
                        holder.startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                        holder.startCalendar.set(Calendar.MINUTE, 0);
                    }
                    // With no end date, end defaults to today at 23:59 with seconds kept from now,
                    // e.g. 10:15:42 gives 23:59:42.
                    if (holder.endCalendar == null) {
                        Calendar instance = Calendar.getInstance();
                        holder.endCalendar = instance;
                        instance.setTime(new Date());
                        holder.endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        holder.endCalendar.set(Calendar.MINUTE, 59);
                    }
                    // Both time fields open a TimePickerDialog, mode 1 for the start calendar and
                    // mode 2 for the end; both calendars are filled above, which those modes need.
                    holder.binding.txtStartTime.setOnClickListener(
                            new TimePickerClickListener(holder, 1));
                    holder.binding.txtEndTime.setOnClickListener(
                            new TimePickerClickListener(holder, 2));
                    // Days before the start calendar's time cannot be picked; with the default
                    // start that leaves today as the first allowed day.
                    holder.binding.datePicker.setMinDate(
                            holder.startCalendar.getTimeInMillis());
                    // The picker opens on the start date and reports changes to
                    // DateChangedListener, which holds the same holder.
                    holder.binding.datePicker.init(
                            holder.startCalendar.get(Calendar.YEAR), holder.startCalendar.get(Calendar.MONTH),
                            holder.startCalendar.get(Calendar.DAY_OF_MONTH), new DateChangedListener(holder));
                    holder.refresh();
                    holder.dialog.setCancelable(true);
                    holder.window.setGravity(Gravity.CENTER);
                    // OK goes through DelegatingClickListener tag 2 to DispatchingClickListener
                    // mode 2, which receives the activity and the holder with both calendars;
                    // cancel goes through tag 3 to TimePickerClickListener mode 0, which dismisses
                    // the dialog.
                    DispatchingClickListener okListener = new DispatchingClickListener(2, activity, holder);
                    holder.binding.okButton.setOnClickListener(
                            new DelegatingClickListener(okListener, 2));
                    TimePickerClickListener cancelListener = new TimePickerClickListener(holder, 0);
                    holder.binding.cancelButton.setOnClickListener(
                            new DelegatingClickListener(cancelListener, 3));
                    holder.dialog.show();
                    return;
                }
            case 14:
                // Without a start date the click does nothing, since every offset below is
                // measured up to it.
                if (activity.startDate != null) {
                    // Opens the reminder interval dialog; hour and day choices are
                    // limited to the time left before the start date.
                    TaskDialogHolder intervalDialog = new TaskDialogHolder(activity);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    TimePickerDialogBinding intervalBinding = intervalDialog.binding =
                            DataBindingUtil.inflate(inflater,
                                    R.layout.dialog_select_time_interval, null, false);
                    Dialog dialog = intervalDialog.dialog;
                    dialog.setContentView(intervalBinding.getRoot());
                    Window window = intervalDialog.window;
                    window.setGravity(Gravity.CENTER);
                    TimePickerDialogBinding tintBinding = intervalDialog.binding;
                    tintBinding.okButton.setBackgroundTintList(
                            ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(tintBinding.getRoot().getContext())));
                    dialog.setCancelable(true);
                    window.setGravity(Gravity.CENTER);
                    // Milliseconds left until the start, e.g. a start 3 h 20 min ahead gives
                    // 12,000,000; a start in the past gives a negative value.
                    intervalDialog.timestamp = activity.startDate.getTime() - System.currentTimeMillis();
                    // Minute choices are always 0, 15, 30 and 45 minutes, formatted by
                    // AppUtils.formatDuration, whatever time is left.
                    ArrayList minutes = new ArrayList<>();
                    minutes.add(AppUtils.formatDuration(intervalDialog.binding.getRoot().getContext(), 0L));
                    minutes.add(AppUtils.formatDuration(intervalDialog.binding.getRoot().getContext(), 15 * 60000L));
                    minutes.add(AppUtils.formatDuration(intervalDialog.binding.getRoot().getContext(), 30 * 60000L));
                    minutes.add(AppUtils.formatDuration(intervalDialog.binding.getRoot().getContext(), 45 * 60000L));
                    ArrayList hours = new ArrayList<>();
                    // Hour i is offered only while i hours is strictly less than the time left, up
                    // to 23; with 12,000,000 ms the hours are 0, 1, 2 and 3, and with a past start
                    // not even 0 is added.
                    for (int i = 0; i < 24 && intervalDialog.timestamp > i * 60L * 60L * 1000L; i++) {
                        hours.add(i + " " + intervalDialog.binding.getRoot().getContext().getString(R.string.util_time_period_hour));
                    }
                    ArrayList days = new ArrayList<>();
                    // Day i follows the same rule up to 31; the 3 h 20 min example yields only day
                    // 0.
                    for (int i = 0; i < 32 && intervalDialog.timestamp > i * 60L * 60L * 24L * 1000L; i++) {
                        days.add(i + " " + intervalDialog.binding.getRoot().getContext().getString(R.string.util_time_period_day));
                    }
                    // Each spinner reports through IntervalSpinnerListener with its own index: 0
                    // for minutes, 1 for hours, 2 for days.
                    intervalDialog.binding.minuteSpinner.setAdapter(
                            new SpinnerAdapter(intervalDialog.binding.getRoot().getContext(), minutes, 0));
                    intervalDialog.binding.minuteSpinner.setOnItemSelectedListener(
                            new IntervalSpinnerListener(intervalDialog, 0));
                    // A list with one entry or none hides the spinner and gives it no adapter or
                    // listener; in the 3 h 20 min example the hour spinner shows 0 to 3 and the
                    // day spinner is hidden.
                    if (hours.size() <= 1) {
                        intervalDialog.binding.hourSpinner.setVisibility(View.GONE);
                    } else {
                        intervalDialog.binding.hourSpinner.setVisibility(View.VISIBLE);
                        intervalDialog.binding.hourSpinner.setAdapter(
                                new SpinnerAdapter(intervalDialog.binding.getRoot().getContext(), hours, 0));
                        intervalDialog.binding.hourSpinner.setOnItemSelectedListener(
                                new IntervalSpinnerListener(intervalDialog, 1));
                    }
                    if (days.size() <= 1) {
                        intervalDialog.binding.daySpinner.setVisibility(View.GONE);
                    } else {
                        intervalDialog.binding.daySpinner.setVisibility(View.VISIBLE);
                        intervalDialog.binding.daySpinner.setAdapter(
                                new SpinnerAdapter(intervalDialog.binding.getRoot().getContext(), days, 0));
                        intervalDialog.binding.daySpinner.setOnItemSelectedListener(
                                new IntervalSpinnerListener(intervalDialog, 2));
                    }
                    // OK goes through DelegatingClickListener tag 6 to DispatchingClickListener
                    // mode 3 with the activity and this holder; cancel goes through tag 5 to
                    // MultiClickListener mode 1.
                    DispatchingClickListener okListener = new DispatchingClickListener(3, activity, intervalDialog);
                    intervalDialog.binding.okButton.setOnClickListener(new DelegatingClickListener(okListener, 6));
                    MultiClickListener cancelListener = new MultiClickListener(intervalDialog, 1);
                    intervalDialog.binding.cancelButton.setOnClickListener(new DelegatingClickListener(cancelListener, 5));
                    dialog.show();
                    return;
                }
                // Reached only when startDate is null.
                return;
            default:
                {
                    // Opens the executor picker seeded with the group members.
                    // GestureDispatcher in its dialog role: dragGesture is the dialog, scaleGesture
                    // its window, shoveGesture the binding, moveGesture the group id, tapGesture the
                    // users, gestureGroups the adapter and rotateGesture the chosen user.
                    GestureDispatcher holder = new GestureDispatcher(0, activity);
                    LayoutInflater inflater = LayoutInflater.from((Context) holder.context);
                    UserPickerDialogBinding executorBinding = DataBindingUtil.inflate(inflater,
                            R.layout.dialog_select_executor, null, false);
                    // The binding is stored before any other step, because every later step reads
                    // it back from shoveGesture with a cast.
                    holder.shoveGesture = executorBinding;
                    ((Dialog) holder.dragGesture).setContentView(executorBinding.getRoot());
                    ((Window) holder.scaleGesture).setGravity(Gravity.CENTER);
                    ((UserPickerDialogBinding) holder.shoveGesture).closeButton
                            .setOnClickListener(new DialogDismissListener(holder, 1));
                    UserPickerDialogBinding tintBinding = (UserPickerDialogBinding) holder.shoveGesture;
                    tintBinding.okButton.setBackgroundTintList(ColorStateList.valueOf(
                            ColorSchemeHelper.getThemeColor(tintBinding.getRoot().getContext())));
                    ((Dialog) holder.dragGesture).setCancelable(true);
                    ((Window) holder.scaleGesture).setGravity(Gravity.CENTER);
                    // activity.group must be set here; a null group throws NullPointerException on
                    // the next line.
                    Group group = activity.group;
                    String groupId = group.groupId;
                    holder.moveGesture = groupId;
                    // An adapter already held by the holder gets the group id; the adapter created
                    // below receives the same id through its constructor.
                    SelectUserAdapter adapter = (SelectUserAdapter) holder.gestureGroups;
                    if (adapter != null) {
                        adapter.groupId = groupId;
                    }
                    // getUsers is passed the group's members and true; the resulting list is kept
                    // in tapGesture and handed to the adapter.
                    ArrayList users = activity.groupViewModel.getUsers(group.getMembers(), true);
                    holder.tapGesture = users;
                    holder.gestureGroups = new SelectUserAdapter(users, (String) holder.moveGesture,
                            new AvatarLoadCallback(holder, 9));
                    ((UserPickerDialogBinding) holder.shoveGesture).userList
                            .setLayoutManager(new LinearLayoutManager((Context) holder.context));
                    ((UserPickerDialogBinding) holder.shoveGesture).userList
                            .setAdapter((SelectUserAdapter) holder.gestureGroups);
                    // OK runs DispatchingClickListener mode 10 with the holder, which wraps mode 1
                    // bound to the activity and the holder; the close and cancel buttons both
                    // dismiss through DialogDismissListener.
                    DispatchingClickListener selectListener = new DispatchingClickListener(1, activity, holder);
                    ((UserPickerDialogBinding) holder.shoveGesture).okButton.setOnClickListener(
                            new DispatchingClickListener(10, holder, selectListener));
                    DialogDismissListener cancelListener = new DialogDismissListener(holder, 0);
                    ((UserPickerDialogBinding) holder.shoveGesture).cancelButton
                            .setOnClickListener(new DelegatingClickListener(cancelListener, 4));
                    ((Dialog) holder.dragGesture).show();
                    return;
                }
        }
    }
}
