/*
 * Holds one group row's binding plus a reference to its adapter, through which the binding code
 * reaches the adapter's shared image loader.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GroupItemBindingBase;

public final class GroupViewHolder extends RecyclerView.ViewHolder {

    public final GroupAdapter adapter;
    public final GroupItemBindingBase binding;

    public GroupViewHolder(GroupAdapter adapter, GroupItemBindingBase binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public static final int VIEW_TYPE = 0;
}
