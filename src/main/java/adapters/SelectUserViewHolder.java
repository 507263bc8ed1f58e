/*
 * Holder for one selectable-user row, keeping the inflated UserItemBindingBase, whose root is the
 * item view, and the owning SelectUserAdapter, from which binding reads groupId and selectedUser.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserItemBindingBase;

public final class SelectUserViewHolder extends RecyclerView.ViewHolder {
    public final UserItemBindingBase binding;
    public final SelectUserAdapter adapter;

    public static final int VIEW_TYPE = 0;

    public SelectUserViewHolder(SelectUserAdapter adapter, UserItemBindingBase binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
