/*
 * Shows a list of tasks, building each row from a task plus the per-file download states and
 * permissions held in the adapter. setTasks sorts and swaps in a new list, setFileState records
 * how a task's attached file is loading, and both trigger a full rebind. onBindViewHolder picks
 * between a layout for enabled tasks and one for disabled tasks. It wires the action icons to the
 * listener, loads the author, executor and file images, and tints with the theme or task color.
 * Avatars and keys are looked up through the host activity, which must be a TasksActivity.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.utils.RoundedImageView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.binding.MessageBinding;
import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import holders.FragmentHolder;
import model.LoadState;

public final class TaskAdapter extends RecyclerView.Adapter {
    public List tasks;
    public final TaskItemListener listener;
    public final String currentLogin;
    public final AvatarLoadCallback imageLoader;
    public final FragmentHolder host;
    /**
     * Maps a file id to its LoadState; a missing id lets the file load on bind.
     */
    public final HashMap fileStates = new HashMap();
    /**
     * Ids of tasks whose badge stays hidden even when it would otherwise show.
     */
    public List taskIds = new ArrayList();
    /**
     * When true, shows the leading icon on every enabled task and the trailing icon on every
     * disabled one, whoever authored them.
     */
    public boolean canManage = false;

    public TaskAdapter(ArrayList arrayList, TaskItemListener taskClickListener, String login, AvatarLoadCallback imageLoadListener, FragmentHolder fragmentHolder) {
        this.tasks = arrayList;
        this.listener = taskClickListener;
        this.currentLogin = login;
        this.imageLoader = imageLoadListener;
        this.host = fragmentHolder;
    }

    public final void setTasks(List list) {
        this.tasks = list;
        // Sorts the caller's list in place before display, so the passed list itself is reordered.
        list.sort(Comparator.comparing(new TaskFieldFunction(0)));
        notifyDataSetChanged();
    }

    public final void setFileState(String fileId, LoadState loadState) {
        HashMap hashMap = this.fileStates;
        // DOWNLOADED drops the entry instead of storing it, so fileStates holds only states other
        // than DOWNLOADED.
        if (loadState == LoadState.DOWNLOADED) {
            hashMap.remove(fileId);
        } else {
            hashMap.put(fileId, loadState);
        }
        try {
            // RecyclerView throws IllegalStateException when notified while computing a layout or
            // scrolling; that refresh is then skipped, and the new state appears on the next bind.
            notifyDataSetChanged();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final int getItemCount() {
        return this.tasks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CharSequence relativeTime;
        TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
        Task task = (Task) this.tasks.get(position);
        MessageBinding messageBinding = taskViewHolder.binding;
        TaskItemListener taskClickListener = this.listener;
        if (taskClickListener != null) {
            // The three action icons share one listener class, told apart by codes 0, 1 and 2, and
            // are wired only when a listener exists.
            messageBinding.leadingIcon.setOnClickListener(new TaskActionClickListener(taskViewHolder, taskClickListener, 0));
            messageBinding.checkImage.setOnClickListener(new TaskActionClickListener(taskViewHolder, taskClickListener, 1));
            messageBinding.trailingIcon.setOnClickListener(new TaskActionClickListener(taskViewHolder, taskClickListener, 2));
        }
        messageBinding.subtitleText.setText(task.text);
        TextView textView = messageBinding.detailText;
        // Enabled tasks show the time since creation and others the time since completion, so
        // completeDate must be set once a task is no longer enabled.
        if (task.isEnabled) {
            relativeTime = AppUtils.getRelativeTime(messageBinding.getRoot().getContext(), task.createdDate.getTime());
        } else {
            relativeTime = AppUtils.getRelativeTime(messageBinding.getRoot().getContext(), task.completeDate.getTime());
        }
        textView.setText(relativeTime);
        // The spinner stays hidden unless the file is marked LOADING.
        int progressVisibility = View.GONE;
        if (task.isEnabled) {
            messageBinding.headerLayout.setVisibility(View.GONE);
            String executeLogin = task.executeLogin;
            // The leading icon shows when no one is assigned, when the current user is executor or
            // author, or under canManage; for example, a task assigned to and written by other
            // members hides it for a member without canManage.
            if (executeLogin == null || executeLogin.isEmpty() || TextUtils.equals(task.executeLogin, taskViewHolder.adapter.currentLogin) || TextUtils.equals(task.authorLogin, taskViewHolder.adapter.currentLogin) || taskViewHolder.adapter.canManage) {
                messageBinding.leadingIcon.setVisibility(View.VISIBLE);
            } else {
                messageBinding.leadingIcon.setVisibility(View.GONE);
            }
            messageBinding.checkImage.setVisibility(View.GONE);
            messageBinding.trailingIcon.setVisibility(View.GONE);
        } else {
            messageBinding.headerLayout.setVisibility(View.VISIBLE);
            // Disabled tasks show a header with the name of whoever completed them, falling back
            // to a default name.
            messageBinding.nameText.setText(AppUtils.getNameOrDefault(messageBinding.getRoot().getContext(), taskViewHolder.adapter.host.getUserName(task.completeLogin)));
            messageBinding.leadingIcon.setVisibility(View.GONE);
            // The check icon is hidden for calendar-synced tasks.
            if (task.isCalendarSync) {
                messageBinding.checkImage.setVisibility(View.GONE);
            } else {
                messageBinding.checkImage.setVisibility(View.VISIBLE);
            }
            // The trailing icon on a disabled task is offered only to its author or under
            // canManage; equals is called on currentLogin, so currentLogin must not be null here.
            if (taskViewHolder.adapter.canManage || taskViewHolder.adapter.currentLogin.equals(task.authorLogin)) {
                messageBinding.trailingIcon.setVisibility(View.VISIBLE);
            } else {
                messageBinding.trailingIcon.setVisibility(View.GONE);
            }
        }
        AppUtils.tintDrawable(messageBinding.iconImage.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext())));
        Context context = messageBinding.getRoot().getContext();
        ImageView imageView2 = messageBinding.iconImage;
        FragmentHolder fragmentHolder = taskViewHolder.adapter.host;
        String authorLogin = task.authorLogin;
        // The author's avatar URL and key come from the host activity's sync view model; the cast
        // fails unless that activity is a TasksActivity.
        AppUtils.loadAvatar(context, imageView2, ((TasksActivity) fragmentHolder.activity).syncViewModel.userLiveData.resolveAvatarUrl(authorLogin), ((TasksActivity) taskViewHolder.adapter.host.activity).syncViewModel.getPrivateKeyFor(task.authorLogin), true, new MultiActionHandler(16));
        String fileId = task.fileId;
        // With no attached file, both the file image and the spinner are hidden.
        if (fileId == null || fileId.isEmpty()) {
            messageBinding.avatarImage.setVisibility(View.GONE);
            messageBinding.progressBar.setVisibility(View.GONE);
        } else {
            messageBinding.avatarImage.setVisibility(View.VISIBLE);
            RoundedImageView roundedImageView = messageBinding.avatarImage;
            // Clearing the bitmap and corners first keeps a recycled row from showing the previous
            // task's file while the new one loads.
            roundedImageView.setImageBitmap(null);
            roundedImageView.setDefaultCorners();
            // Skip reloading files whose download already failed
            if (!taskViewHolder.adapter.fileStates.containsKey(task.fileId) || taskViewHolder.adapter.fileStates.get(task.fileId) != LoadState.FAIL_LOADING) {
                taskViewHolder.adapter.imageLoader.load(messageBinding.avatarImage, task.fileId, task.privateKey, task.authorLogin);
            }
            ProgressBar progressBar = messageBinding.progressBar;
            // Only LOADING shows the spinner; a missing or failed entry leaves it gone.
            if (taskViewHolder.adapter.fileStates.get(task.fileId) == LoadState.LOADING) {
                progressVisibility = View.VISIBLE;
            }
            progressBar.setVisibility(progressVisibility);
        }
        // The file image click is wired even when no file is attached, with code 0; the badge
        // below uses code 1.
        messageBinding.avatarImage.setOnClickListener(new TaskClickListener(taskViewHolder, task, 0));
        Drawable background = messageBinding.divider.getBackground();
        // Mutating first gives this view its own drawable state, so tinting one row's divider does
        // not recolor other views sharing that drawable.
        background.mutate();
        if (task.isEnabled) {
            // Enabled tasks take the divider color from their task color entry; disabled ones use
            // gray.
            AppUtils.setTintList(background, ColorStateList.valueOf(ContextCompat.getColor(messageBinding.getRoot().getContext(), ColorSchemeHelper.findTaskColor(task.color).colorRes)));
        } else {
            AppUtils.setTintList(background, ColorStateList.valueOf(ContextCompat.getColor(messageBinding.getRoot().getContext(), R.color.Gray)));
        }
        messageBinding.leadingIcon.setColorFilter(ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext()));
        messageBinding.checkImage.setColorFilter(ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext()));
        messageBinding.trailingIcon.setColorFilter(ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext()));
        // The multiply color has zero RGB, so the spinner's own color is dropped and only the
        // added theme color remains.
        messageBinding.progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(-16777216, ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext())));
        if (task.isEnabled) {
            messageBinding.lockImage.setColorFilter(ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext()));
            messageBinding.editImage.setColorFilter(ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext()));
            messageBinding.badgeImage.setColorFilter(ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext()));
            // The badge is hidden on calendar-synced tasks the current user authored. Otherwise it
            // shows when startDate is unset or still ahead and the id is not in taskIds, so a
            // start an hour ago hides it.
            if (!task.isCalendarSync || !TextUtils.equals(taskViewHolder.adapter.currentLogin, task.authorLogin)) {
                Date date = task.startDate;
                if ((date == null || date.getTime() >= System.currentTimeMillis()) && !taskViewHolder.adapter.taskIds.contains(task.taskId)) {
                    messageBinding.badgeImage.setVisibility(View.VISIBLE);
                } else {
                    messageBinding.badgeImage.setVisibility(View.GONE);
                }
            } else {
                messageBinding.badgeImage.setVisibility(View.GONE);
            }
        } else {
            messageBinding.lockImage.setColorFilter(ContextCompat.getColor(messageBinding.getRoot().getContext(), R.color.Gray));
            messageBinding.editImage.setColorFilter(ContextCompat.getColor(messageBinding.getRoot().getContext(), R.color.Gray));
            messageBinding.badgeImage.setVisibility(View.GONE);
        }
        messageBinding.badgeImage.setOnClickListener(new TaskClickListener(taskViewHolder, task, 1));
        Date startDate = task.startDate;
        if (startDate != null) {
            messageBinding.infoLayout.setVisibility(View.VISIBLE);
            DateFormat dateInstance = DateFormat.getDateInstance();
            // Style 3 is DateFormat.SHORT, giving short times in the default locale.
            DateFormat timeInstance = DateFormat.getTimeInstance(3);
            StringBuilder rangeText = new StringBuilder();
            rangeText.append(dateInstance.format(task.startDate));
            rangeText.append(", ");
            rangeText.append(timeInstance.format(task.startDate));
            rangeText.append(" - ");
            // Assumes endDate is set whenever startDate is.
            rangeText.append(timeInstance.format(task.endDate));
            // The text reads as the start date, then start and end times, such as "…, 10:00 -
            // 11:00".
            messageBinding.countText.setText(rangeText.toString());
        } else {
            messageBinding.infoLayout.setVisibility(View.GONE);
        }
        // A negative notificationInterval hides the action row; 0 and above are shown as a
        // formatted duration.
        if (task.notificationInterval >= 0) {
            messageBinding.actionLayout.setVisibility(View.VISIBLE);
            messageBinding.extraText.setText(AppUtils.formatDuration(messageBinding.getRoot().getContext(), task.notificationInterval));
        } else {
            messageBinding.actionLayout.setVisibility(View.GONE);
        }
        String executeLogin = task.executeLogin;
        // The footer with the executor's name and avatar shows only on enabled tasks whose
        // executor is set and is not the literal "master".
        if (!task.isEnabled || executeLogin == null || executeLogin.isEmpty() || "master".equals(task.executeLogin)) {
            messageBinding.footerLayout.setVisibility(View.GONE);
        } else {
            messageBinding.footerLayout.setVisibility(View.VISIBLE);
            messageBinding.timeText.setText(AppUtils.getNameOrDefault(messageBinding.getRoot().getContext(), taskViewHolder.adapter.host.getUserName(task.executeLogin)));
            AppUtils.tintDrawable(messageBinding.statusImage.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(messageBinding.getRoot().getContext())));
            AppUtils.loadAvatar(messageBinding.getRoot().getContext(), messageBinding.statusImage, ((TasksActivity) taskViewHolder.adapter.host.activity).syncViewModel.userLiveData.resolveAvatarUrl(task.executeLogin), ((TasksActivity) taskViewHolder.adapter.host.activity).syncViewModel.getPrivateKeyFor(task.executeLogin), true, new MultiActionHandler(17));
        }
        // Applies pending binding changes at once so the row is measured with this task's content.
        messageBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each holder keeps this adapter, which binding reads for the host, the file states and
        // the permissions.
        return new TaskViewHolder(this, (MessageBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_task, viewGroup, false));
    }
}
