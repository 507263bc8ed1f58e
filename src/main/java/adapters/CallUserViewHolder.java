/*
 * Holder for one call-participant row, keeping the row's MainMenuBaseBinding, whose root is the
 * item view, and the CallUserAdapter that created it.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainMenuBaseBinding;

public final class CallUserViewHolder extends RecyclerView.ViewHolder {
    public final MainMenuBaseBinding binding;
    public final CallUserAdapter adapter;
    public long itemId = 0l;

    public static final int DEFAULT_STATE = 0;

    public CallUserViewHolder(CallUserAdapter adapter, MainMenuBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
