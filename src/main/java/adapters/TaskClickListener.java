/*
 * Handles two kinds of click on a task row: kind 0 opens the task's attached image in
 * FullscreenImageActivity, and any other kind asks the tasks activity to export the task to the
 * calendar.
 */
package adapters;

import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class TaskClickListener implements View.OnClickListener {

    public final TaskViewHolder holder;
    public final Task task;
    public final int kind;

    public TaskClickListener(TaskViewHolder holder, Task task, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Without a file id nothing happens; otherwise the id and the task's private key
                // are sent as the INTENT_IMAGE and INTENT_PRIVATE_KEY extras.
                if ((task.fileId != null) && (!task.fileId.isEmpty())) {
                    ViewDataBinding binding = holder.binding;
                    Intent intent = new Intent(binding.getRoot().getContext(), FullscreenImageActivity.class);
                    intent.putExtra("INTENT_IMAGE", task.fileId);
                    intent.putExtra("INTENT_PRIVATE_KEY", task.privateKey);
                    binding.getRoot().getContext().startActivity(intent);
                }
                break;
            // The adapter's listener must be the TasksActivity for this cast to succeed.
            default:
                ((TasksActivity) holder.adapter.listener).exportToCalendar(task);

        }
    }
}
