/*
 * Holds one task row's binding and its adapter; the task click listeners reach the row's context
 * through the binding and the activity through adapter.listener.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MessageBinding;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final TaskAdapter adapter;
    public final MessageBinding binding;

    public TaskViewHolder(TaskAdapter adapter, MessageBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
