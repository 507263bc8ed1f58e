/*
 * Handles action clicks on a task row by reading the row's position at click time and passing it
 * to the tasks activity. Kinds 0 and 1 open the activity's message dialog, and any other kind
 * shows an info dialog with a fixed message.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.view.View;

import app.ui.dialog.InfoDialogFragment;

public final class TaskActionClickListener implements View.OnClickListener {

    public final int kind;


    /**
     * Typed as TaskItemListener, but every case casts it to TasksActivity, so it must be that
     * activity.
     */
    public final TaskItemListener activity;
    public final TaskViewHolder holder;

    public TaskActionClickListener(TaskViewHolder holder, TaskItemListener activity, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0:
                // getLayoutPosition is read on click, so the index matches the row's current place
                // even after earlier rows have moved.
                int position = holder.getLayoutPosition();
                ((TasksActivity) activity).showMessageDialog(position);
                break;
            case 1:
                position = holder.getLayoutPosition();
                ((TasksActivity) activity).showMessageDialog(position);
                break;
            default:
                position = holder.getLayoutPosition();
                TasksActivity act = (TasksActivity) activity;
                InfoDialogFragment dialog = new InfoDialogFragment(act, position, 2, act.getString(R.string.f_task_dialog_txt_message3));
                dialog.show(act.getSupportFragmentManager(), "");
        }
    }
}
