/*
 * Keeps a row's ViewDataBinding in a final field so an adapter can reach the same views each time
 * the row is bound.
 */
package ai.myfamily.android.view.adapters;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

class DataViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public DataViewHolder(ViewDataBinding binding) {
        super(binding.c);
        this.binding = binding;
    }
}
