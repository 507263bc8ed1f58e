package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserItemBindingBase;

/**
 * Holds the row binding and the owning adapter for one selectable user row.
 */
public final class SelectUserViewHolder extends RecyclerView.ViewHolder {
    public final UserItemBindingBase binding;
    public final SelectUserAdapter adapter;

    public static final int DEFAULT_STATE = 0;

    public SelectUserViewHolder(SelectUserAdapter adapter, UserItemBindingBase binding) {
        super(binding.k);
        this.adapter = adapter;
        this.binding = binding;
    }
}
