/*
 * RecyclerView holder whose item view is the root of a CircleUserItemBaseBinding, kept as a
 * general ViewDataBinding for later access.
 */
package adapters;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CircleUserItemBaseBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(CircleUserItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
