/*
 * Generic RecyclerView adapter over a list of items. Subclasses supply createBinding to inflate
 * each row and bindItem to copy one item into its binding. This class wraps each new binding in a
 * DataViewHolder, hands bindItem the item at the bound position and reports the list size.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.databinding.ItemCircleListUserBinding;
import ai.myfamily.android.view.fragments.users.AvatarLoader;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class DataListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataViewHolder<V>> {

    public ArrayList<T> items;
    public AvatarLoader listener;

    public abstract ItemCircleListUserBinding createBinding(LayoutInflater inflater, ViewGroup parent);
    public abstract void bindItem(ViewDataBinding binding, T data);

    @Override
    public final DataViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCircleListUserBinding binding = createBinding(LayoutInflater.from(parent.getContext()), parent);
        return new DataViewHolder<>(binding);
    }

    @Override
    public final void onBindViewHolder(DataViewHolder holder, int position) {
        // position indexes items directly, so items must keep the same contents that the adapter
        // was last notified about.
        bindItem(holder.binding, items.get(position));
        holder.binding.b();
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, which lets the adapter be attached before items is
        // assigned.
        return null == items ? 0 : items.size();
    }
}
