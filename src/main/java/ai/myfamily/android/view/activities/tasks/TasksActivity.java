/*
 * Shows the selected group's tasks and lets the user compose, complete, reopen, remove and export
 * them. onCreate builds the view models, reads the group by the master's last group id, fills the
 * colour palette, sets up the task list and routes every button through a TasksClickListener
 * chosen by index, then observes the repository's selected group. Dialog results move a task
 * between the enabled and disabled lists, post an info chat message, bump the group's tasks
 * version, save the group and post it back to that observer. Attachments flow from pickImage (code
 * 4) into onActivityResult, which decodes, encrypts and uploads the image. Calendar export asks
 * for WRITE_CALENDAR with code 12 and parks the task in pendingTask until loadCalendars runs.
 */
package ai.myfamily.android.view.activities.tasks;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ColorAdapter;
import adapters.ItemPositionListener;
import adapters.TaskAdapter;
import adapters.TaskFieldFunction;
import adapters.TaskItemListener;

import app.base.BaseActivity2;
import app.base.CheckedChangeListener;

import app.binding.GroupTasksBindingBase;

import app.calendar.AddTaskToCalendars;
import app.calendar.AvatarLoadCallback;
import app.calendar.CalendarItem;
import app.calendar.CalendarManager;
import app.calendar.ColorSchemeEntry;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.calendar.ImageHelper;

import app.callbacks.CallbackDispatcher;

import app.common.NotificationHelper;
import app.common.PermissionHelper;

import app.ui.dialog.InfoDialogFragment;

import ai.myfamily.android.core.utils.FileUtils;

import holders.ActivityHolder;
import holders.FragmentHolder;

import tasks.listeners.ImageFileObserver;
import tasks.listeners.TasksClickListener;
import tasks.listeners.TasksGroupObserver;

import model.Section;

import callback.DialogResultListener;

import app.util.StringUtils;

import app.util2.AppUtils;

import app.viewmodel.GroupViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.UserViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.EmptyCoroutineContext;

public class TasksActivity extends BaseActivity2 implements TaskItemListener, DialogResultListener, ItemPositionListener {
    /**
     * Shows whichever of the group's enabled or disabled task lists was handed to it last.
     */
    public TaskAdapter tasksAdapter;
    public RecyclerView colorRecyclerView;
    public RecyclerView taskRecyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * The group whose tasks are shown; the header, list and dialog handlers all assume it is
     * non-null once loaded.
     */
    public Group group;
    public GroupTasksBindingBase binding6;
    public GroupViewModel groupViewModel4;
    public MasterViewModel accountViewModel;
    public UserViewModel syncViewModel;
    public AvatarLoadCallback itemClickListener;
    public ActivityHolder dialogListener;
    public FragmentHolder itemLongClickListener;
    /**
     * A task waiting for the calendar permission; set by exportToCalendar and cleared when
     * loadCalendars starts.
     */
    public Task pendingTask;
    /**
     * Palette entries in the key order of ColorSchemeHelper.taskColors; onItemSelected maps a
     * palette position back to a colour id through it.
     */
    public final ArrayList colors = new ArrayList<>();
    /**
     * True while the enabled list is shown; it picks the dialog message and which list a removal
     * targets.
     */
    public boolean showEnabledTasks = true;

    /**
     * Holds a colour id, not a palette position; onCreate also uses the initial value as the
     * adapter's selected position.
     */
    public int selectedColorIndex = 8;
    public boolean calendarSync = false;
    public String executorLogin = null;
    public static final int INITIAL_SORT = 0;

    public String pendingImageName = null;
    public Date startDate = null;
    public Date endDate = null;
    /**
     * -1 marks no reminder; resetDateFields restores it when the date and reminder rows are
     * cleared.
     */
    public long reminderTimestamp = -1L;
    /**
     * An empty id means no attachment; clearAttachment only deletes a file when this is non-empty.
     */
    public String attachmentFileId = "";
    public String attachmentName = "";
    public String attachmentPath = "";

    // Collects the writable calendars and adds the task to them in the background
    public final void loadCalendars(Task task) {
        String description;
        // Clearing the pending task first keeps a later permission callback from exporting the
        // same task twice.
        this.pendingTask = null;
        Context applicationContext = getApplicationContext();
        CalendarManager calendarManager = new CalendarManager(applicationContext);
        // The executor's display name is resolved from the task's login so it can go into the
        // calendar entry.
        String executorName = itemLongClickListener.getUserName(task.executeLogin);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(11, this, task);
        ArrayList calendars = new ArrayList();
        String[] projection = {"_id", "name", "account_name", "account_type"};
        // Rows come back ordered by id, so calendars are handed on in ascending id order.
        Cursor query = calendarManager.context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, "calendar_access_level = 700", null, "_id ASC");
        if (query != null) {
            while (query.moveToNext()) {
                long calendarId = query.getLong(0);
                // A missing calendar name becomes an empty string, so every CalendarItem gets a
                // non-null description.
                if (query.isNull(1)) {
                    description = null;
                } else {
                    description = query.getString(1);
                }
                if (description == null) {
                    description = "";
                }
                String accountName = query.getString(2);
                String accountType = query.getString(3);
                calendars.add(new CalendarItem(description, accountName, calendarId, accountType));
                NotificationHelper.log(Log.DEBUG, "CalendarManager", "getCalendars: " + accountName);
            }
        }
        // The cursor is closed once all rows are read; a null cursor simply leaves the calendar
        // list empty.
        if (query != null) {
            query.close();
        }
        AddTaskToCalendars addTaskToCalendars = new AddTaskToCalendars(calendars, calendarManager, task, executorName, callbackDispatcher);
        // The insert runs in a GlobalScope coroutine, so it is not tied to this activity's
        // lifetime; its outcome goes to the CallbackDispatcher built above.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> addTaskToCalendars.invoke(continuation));
    }

    public final void exportToCalendar(Task task) {
        // Without WRITE_CALENDAR the task is parked, the granted flag is reset to false and
        // observed, and the permission is requested with code 12.
        if (!PermissionHelper.hasPermission(this, "android.permission.WRITE_CALENDAR")) {
            // Records whether the system would show a rationale, so the permission state can tell
            // an earlier refusal apart.
            this.permissionViewModel.calendarAsked = shouldShowRequestPermissionRationale("android.permission.WRITE_CALENDAR");
            this.permissionViewModel.calendarPermissionGranted.setValue(Boolean.FALSE);
            this.permissionViewModel.calendarPermissionGranted.observe(this, new TasksGroupObserver(this, 1));
            this.pendingTask = task;
            PermissionHelper.requestPermissions(this, PermissionHelper.CALENDAR_PERMISSIONS, 12);
            return;
        }
        loadCalendars(task);
    }

    public final void resetDateFields() {
        this.startDate = null;
        this.endDate = null;
        this.binding6.lDate.setVisibility(View.GONE);
        this.binding6.taskAddNotification.setVisibility(View.GONE);
        this.reminderTimestamp = -1L;
        this.binding6.lNotification.setVisibility(View.GONE);
        // Unchecking the calendar switch fires its CheckedChangeListener when it was checked
        // before.
        this.binding6.calendarSwitch.setChecked(false);
    }

    public final void clearAttachment(boolean deleteFile) {
        // The local image file is deleted only when asked to and an attachment id exists; the
        // fields and rows are cleared either way.
        if (!"".equals(this.attachmentFileId) && deleteFile) {
            ImageHelper.deleteImageFile(this, this.attachmentFileId);
        }
        this.attachmentFileId = "";
        this.attachmentName = "";
        this.attachmentPath = "";
        this.binding6.previewLayout.setVisibility(View.GONE);
        this.binding6.lFile.setVisibility(View.GONE);
    }

    public final void showMessageDialog(int requestCode) {
        // The active list opens a dialog with code 1 and the completion message, the other list
        // code 3 and the second message; onDialogResult treats 1 as complete and 3 as reopen.
        if (this.showEnabledTasks) {
            new InfoDialogFragment(
                    this,
                    requestCode,
                    1,
                    getString(R.string.f_task_dialog_txt_message1))
                    .show(
                            getSupportFragmentManager(),
                            "");
        } else {
            new InfoDialogFragment(
                    this,
                    requestCode,
                    3,
                    getString(R.string.f_task_dialog_txt_message2))
                    .show(
                            getSupportFragmentManager(),
                            "");
        }
    }

    public final void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(intent, "Select Picture");
        // Request code 4 is the one onActivityResult handles as a task attachment;
        // onRequestPermissionsResult also calls this after code 2 is granted.
        startActivityForResult(chooser, 4);
    }

    public final void updateTaskList() {
        this.showEnabledTasks = true;
        if (this.group != null) {
            // Sorting happens in place on the group's own list, so positions later passed to
            // onDialogResult refer to this sorted order.
            Collections.sort(this.group.getEnabledTasks(), Comparator.comparing(new TaskFieldFunction(0)));
            this.tasksAdapter.setTasks(this.group.getEnabledTasks());
        }
        updateTabColors();
        this.binding6.emptyMessageText.setText(R.string.a_tasks_txt_empty_enabled);
        this.binding6.taskBtnInActive.setTextColor(Color.GRAY);
        this.binding6.taskBtnActive.setTextColor(Color.WHITE);
        Group group2 = this.group;
        // The empty-list message shows when there is no group yet or the enabled list is empty.
        if (group2 != null && !group2.getEnabledTasks().isEmpty()) {
            this.binding6.emptyMessageText.setVisibility(View.GONE);
        } else {
            this.binding6.emptyMessageText.setVisibility(View.VISIBLE);
        }
    }

    public final void updateTabColors() {
        // The tab for the shown list gets the theme colour and the other turns transparent.
        if (this.showEnabledTasks) {
            this.binding6.taskBtnInActive.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
            this.binding6.taskBtnActive.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
            return;
        }
        this.binding6.taskBtnInActive.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        this.binding6.taskBtnActive.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
    }

    public final void resetImagePreview() {
        this.attachmentFileId = "";
        this.attachmentName = "";
        this.attachmentPath = "";
        // Shows the preview area with its loading spinner and hides the close button while a fresh
        // upload is in progress; the attachment fields start empty.
        this.binding6.previewLayout.setVisibility(View.VISIBLE);
        this.binding6.previewClose.setVisibility(View.GONE);
        this.binding6.previewImage.setImageBitmap(null);
        this.binding6.previewLoading.setVisibility(View.VISIBLE);
    }

    public final void updateGroupHeader() {
        // A named group counts as synchronised: the refresh controls hide and the group icon
        // shows.
        if (this.group.getName() != null && !this.group.getName().isEmpty()) {
            this.binding6.icGroupRefresh.setVisibility(View.GONE);
            this.binding6.progressGroupRefresh.setVisibility(View.GONE);
            this.binding6.lGroupIcon.setVisibility(View.VISIBLE);
            if (this.group.getAvatar() != null && !this.group.getAvatar().isEmpty()) {
                this.binding6.groupIcon.setColorFilter(null);
                // With an avatar, the image is loaded with the group's private key and the logo's
                // icon as fallback; otherwise the logo icon is tinted with the theme colour.
                this.dialogListener.loadImage(this.binding6.groupIcon, this.group.getAvatar(), this.group.getPrivateKey(), IconResources.getIconInfo(this.group.getLogo()).iconRes);
            } else {
                this.binding6.groupIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
                this.binding6.groupIcon.setImageResource(IconResources.getIconInfo(this.group.getLogo()).iconRes);
            }
            this.binding6.groupName.setText(this.group.getName());
        } else {
            // An unnamed group shows the not-synchronised text with its last code, e.g. codes
            // ["A1", "B2"] give "... (B2)"; an empty code list would throw here.
            this.binding6.groupName.setText(StringUtils.appendTwoStrings(new StringBuilder(
                            getString(R.string.f_group_list_txt_not_synchronized))
                            .append(" ("), this.group.getCodes().get(this.group.getCodes().size() - 1),
                    ")"));
            this.binding6.lGroupIcon.setVisibility(View.GONE);
            this.binding6.icGroupRefresh.setVisibility(View.VISIBLE);
            this.binding6.progressGroupRefresh.setVisibility(View.GONE);
        }
        this.binding6.groupMembers.setText(AppUtils.formatMembersCount(this.group.getMembers().size(), this));
        // The lock badge is shown only for private groups.
        this.binding6.lockLayout.setVisibility(!this.group.isPrivate() ? View.GONE : View.VISIBLE);
    }

    /**
     * Choosing a colour hides the palette and stores the colour's id as the colour index.
     */
    @Override
    public final void onItemSelected(int position) {
        this.colorRecyclerView.setVisibility(View.GONE);
        // The palette skips colour id 13, so the position is turned into the colour's id.
        this.selectedColorIndex = ((ColorSchemeEntry) this.colors.get(position)).id;
        // The add-colour button is tinted with the chosen colour's resource so the choice is
        // visible before the task is created.
        this.binding6.taskAddColor.setColorFilter(ContextCompat.getColor(this, ColorSchemeHelper.findTaskColor(this.selectedColorIndex).colorRes));
    }

    // requestCode 1 completes, 3 reopens and 2 removes the task at the given position
    @Override
    public final void onDialogResult(int position, int requestCode) {
        if (requestCode == 1) {
            // A position past the last index leaves everything unchanged, e.g. with 3 tasks
            // position 3 fails 2 < 3 and returns.
            if (this.group.getEnabledTasks().isEmpty() || this.group.getEnabledTasks().size() - 1 < position) {
                return;
            }
            // The chat message is built before completeTask runs, so it describes the task as it
            // was when the dialog opened.
            ChatMessage infoChatMessageCompleteTask = ChatMessage.getInfoChatMessageCompleteTask(this.group.getEnabledTasks().get(position), this.accountViewModel.getCurrentUserId());
            chatMessageViewModel.sendMessage(infoChatMessageCompleteTask);
            this.group.getEnabledTasks().get(position).completeTask(this.accountViewModel.getCurrentUserId());
            // The task is appended to the other list before remove(position), since removing first
            // would shift the list and lose the item at that index.
            this.group.getDisabledTasks().add(this.group.getEnabledTasks().get(position));
            this.group.getEnabledTasks().remove(position);
        } else if (requestCode == 3) {
            if (this.group.getDisabledTasks().isEmpty() || this.group.getDisabledTasks().size() - 1 < position) {
                return;
            }
            ChatMessage infoChatMessageReopenTask = ChatMessage.getInfoChatMessageReopenTask(this.group.getDisabledTasks().get(position), this.accountViewModel.getCurrentUserId());
            chatMessageViewModel.sendMessage(infoChatMessageReopenTask);
            this.group.getDisabledTasks().get(position).reopenTask();
            this.group.getEnabledTasks().add(this.group.getDisabledTasks().get(position));
            this.group.getDisabledTasks().remove(position);
        } else if (requestCode == 2) {
            Task task;
            // Removal targets whichever list is shown, using the same bounds guard as above.
            if (this.showEnabledTasks) {
                if (this.group.getEnabledTasks().isEmpty() || this.group.getEnabledTasks().size() - 1 < position) {
                    return;
                }
                task = this.group.getEnabledTasks().get(position);
                this.group.getEnabledTasks().remove(position);
            } else if (this.group.getDisabledTasks().isEmpty() || this.group.getDisabledTasks().size() - 1 < position) {
                return;
            } else {
                task = this.group.getDisabledTasks().get(position);
                this.group.getDisabledTasks().remove(position);
            }
            // A task with a non-empty file id also has its local image file deleted before the
            // removal is announced.
            if (task.fileId != null && !task.fileId.equals("")) {
                ImageHelper.deleteImageFile(this, task.fileId);
            }
            ChatMessage infoChatMessageTaskRemoved = ChatMessage.getInfoChatMessageTaskRemoved(task, this.accountViewModel.getCurrentUserId());
            chatMessageViewModel.sendMessage(infoChatMessageTaskRemoved);
        }
        this.binding6.emptyMessageText.setVisibility(View.GONE);
        // The adapter animates the row at this position away; the group is then saved and posted
        // again so observers reload it.
        this.tasksAdapter.notifyItemRemoved(position);
        GroupViewModel groupViewModel = this.groupViewModel4;
        Group changedGroup = this.group;
        // Each change raises the tasks version by one, e.g. 4 becomes 5, before the group is
        // refreshed and saved.
        changedGroup.setTasksVersion(changedGroup.getTasksVersion() + 1);
        groupViewModel.groupRepository.refreshGroup(changedGroup);
        groupViewModel.groupRepository.saveGroup(changedGroup);
        this.groupViewModel4.groupRepository.selectedGroup.postValue(this.group);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4: an image was picked as a task attachment
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            try {
                if (data == null || data.getData() == null) {
                    // A result without a content URI shows the load error toast and stops early.
                    Toast.makeText(this, getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                    return;
                }
                // Despite its name, this holds the file name; e.g. "photo.jpg" gives index 5 and
                // extension "jpg", while ".hidden" gives index 0 and no extension.
                String mimeType = FileUtils.getFileName(this, data.getData());
                // The content resolver supplies the real MIME type, which goes to the observer
                // along with the file name.
                String imageMimeType = getContentResolver().getType(data.getData());
                String fileExtension = "";
                int lastIndex = mimeType.lastIndexOf('.');
                if (lastIndex > 0) {
                    fileExtension = mimeType.substring(lastIndex + 1);
                }
                File originalFile = null;
                try {
                    originalFile = FileUtils.getFile(this, data.getData());
                } catch (IOException e) {
                    NotificationHelper.logWarning("TasksActivity", e);
                }
                Bitmap bitmap = ImageHelper.decodeImageFromUri(this, data.getData(), originalFile, 1024);
                // Only a decodable image is encrypted with the master's private key and uploaded;
                // otherwise nothing changes on screen.
                if (bitmap != null) {
                    File imageToUpload = ImageHelper.encryptBytesToFile(this, ImageHelper.bitmapToJpegBytes(bitmap), this.accountViewModel.getMaster().getPrivateKey());
                    resetImagePreview();
                    // The observer receives the encrypted file, the bitmap, the name and the MIME
                    // type to finish the preview after upload.
                    permissionViewModel.uploadImage(imageToUpload, fileExtension).observe(this, new ImageFileObserver(this, imageToUpload, bitmap, mimeType, imageMimeType));
                }
            } catch (Exception e) {
                NotificationHelper.logWarning("TasksActivity", e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding6 = (GroupTasksBindingBase) inflateLayout(R.layout.activity_tasks);
        this.groupViewModel4 = createViewModel(GroupViewModel.class);
        this.accountViewModel = createViewModel(MasterViewModel.class);
        this.syncViewModel = createViewModel(UserViewModel.class);
        this.itemClickListener = new AvatarLoadCallback(this, 8);
        this.dialogListener = new ActivityHolder(this, 6);
        this.itemLongClickListener = new FragmentHolder(this, 5);

        // A non-empty group id in the intent selects that group before the group is read by the
        // master's last group id.
        if (getIntent().getExtras() != null && !getIntent().getExtras().getString("intent_group_id", "").equals(""))
            groupViewModel4.selectGroup(getIntent().getExtras().getString("intent_group_id", ""));
        this.group = groupViewModel4.getGroup(accountViewModel.getMaster().getLastGroupId());
        // Starts with no attachment; at this point the id is empty, so no file is deleted.
        clearAttachment(true);
        // The palette follows the key order of taskColors, which is why onItemSelected has to map
        // positions back to ids.
        for (Integer color : ColorSchemeHelper.taskColors.keySet()) {
            colors.add(ColorSchemeHelper.findTaskColor(color));
        }
        final ColorAdapter colorAdapter = new ColorAdapter(colors, this);
        colorAdapter.selectedPosition = selectedColorIndex;
        colorAdapter.notifyDataSetChanged();
        colorRecyclerView = binding6.colorsRv;
        colorRecyclerView.setAdapter(colorAdapter);
        binding6.taskAddColor.setOnClickListener(new TasksClickListener(this, 0));

        this.binding6.taskAddColor.setColorFilter(ContextCompat.getColor(this, ColorSchemeHelper.findTaskColor(selectedColorIndex).colorRes));

        // The adapter starts empty; updateTaskList below fills it with the group's sorted enabled
        // tasks, if a group was found.
        this.tasksAdapter = new TaskAdapter(new ArrayList(), this, this.accountViewModel.getCurrentUserId(), this.itemClickListener, this.itemLongClickListener);
        RecyclerView recyclerView = this.binding6.taskRv;
        this.taskRecyclerView = recyclerView;
        this.layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(this.layoutManager);
        this.taskRecyclerView.setAdapter(this.tasksAdapter);
        updateTaskList();
        // Every button shares TasksClickListener; the index chooses which action it performs.
        this.binding6.taskBtnActive.setOnClickListener(new TasksClickListener(this, 7));
        this.binding6.taskBtnInActive.setOnClickListener(new TasksClickListener(this, 8));
        this.binding6.tasksLoading.setVisibility(View.VISIBLE);
        this.binding6.taskAddAttachment.setOnClickListener(new TasksClickListener(this, 9));
        this.binding6.taskAddButton.setOnClickListener(new TasksClickListener(this, 10));
        this.binding6.previewClose.setOnClickListener(new TasksClickListener(this, 11));
        this.binding6.btnTaskOptions.setOnClickListener(new TasksClickListener(this, 12));
        this.binding6.taskAddDate.setOnClickListener(new TasksClickListener(this, 13));
        this.binding6.taskAddNotification.setOnClickListener(new TasksClickListener(this, 14));
        this.binding6.taskAddExecutor.setOnClickListener(new TasksClickListener(this, 15));
        this.binding6.calendarSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        this.binding6.imgExecutor.setOnClickListener(new TasksClickListener(this, 1));
        this.binding6.imgFile.setOnClickListener(new TasksClickListener(this, 2));
        this.binding6.imgDate.setOnClickListener(new TasksClickListener(this, 3));
        this.binding6.imgNotification.setOnClickListener(new TasksClickListener(this, 4));
        this.binding6.btnHome.setOnClickListener(new TasksClickListener(this, 5));
        this.binding6.icGroupRefresh.setOnClickListener(new TasksClickListener(this, 6));
        this.binding6.tasksLoading.setVisibility(View.VISIBLE);
        // Groups posted by the repository, including those from onDialogResult, arrive here
        // through TasksGroupObserver.
        this.groupViewModel4.groupRepository.selectedGroup.observe(this, new TasksGroupObserver(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 with the first permission granted opens the image picker.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stores TASKS as the last section and persists the master so the app can reopen here.
        this.accountViewModel.getMaster().setLastSection(Section.TASKS);
        this.accountViewModel.persistMaster();
        // Elevation and preview corner radius are both 8dp converted to pixels for the current
        // screen density.
        this.binding6.containerStatusTasks.setElevation(AppUtils.dpToPx(this, 8.0d));
        this.binding6.previewImage.setCornerRadius(
                AppUtils.dpToPx(this, 8.0d),
                AppUtils.dpToPx(this, 8.0d),
                AppUtils.dpToPx(this, 8.0d),
                AppUtils.dpToPx(this, 8.0d)
        );
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_color_background);
        Objects.requireNonNull(drawable);
        this.binding6.taskAddColor.setBackground(drawable);
        // A LightingColorFilter with a black multiplier zeroes the spinner's own colour and adds
        // the theme colour, so it shows in plain theme colour.
        this.binding6.tasksLoading.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, ColorSchemeHelper.getThemeColor(this)));
        this.binding6.previewLoading.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, ColorSchemeHelper.getThemeColor(this)));
        // Theme tints are reapplied on every resume so a theme change made elsewhere shows when
        // returning.
        this.binding6.icGroupRefresh.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        this.binding6.imgFileClose.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        this.binding6.imgExecutorClose.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        this.binding6.taskAddButton.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        this.binding6.lockLayout.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        this.binding6.lockIcon.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        this.binding6.btnHome.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        this.binding6.progressGroupRefresh.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, ColorSchemeHelper.getThemeColor(this)));

        // The switch track uses the theme colour when checked and light gray when unchecked;
        // states are matched in array order.
        int[][] states = {
                new int[] {android.R.attr.state_checked},
                new int[] {-android.R.attr.state_checked}
        };
        int[] trackColors = {
                ColorSchemeHelper.getThemeColor(this),
                ContextCompat.getColor(this, R.color.LightGray)
        };
        this.binding6.calendarSwitch.setTrackTintList(new ColorStateList(states, trackColors));
        this.binding6.calendarSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.White)));
        updateTabColors();
        updatePermissionState();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean isVisible) {
        // The bottom navigation hides while the keyboard is visible so it does not cover the task
        // input.
        bottomNav.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
        super.onKeyboardVisibilityChanged(isVisible);
    }
}
