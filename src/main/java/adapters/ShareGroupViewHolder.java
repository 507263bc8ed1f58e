/*
 * Holds a share row's binding and its adapter; the binding code reads the adapter's image loader
 * and selectedGroupId through it.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBaseBinding;

public final class ShareGroupViewHolder extends RecyclerView.ViewHolder {
    public final ShareGroupAdapter adapter;
    public final ItemBaseBinding binding;

    public ShareGroupViewHolder(ShareGroupAdapter adapter, ItemBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
