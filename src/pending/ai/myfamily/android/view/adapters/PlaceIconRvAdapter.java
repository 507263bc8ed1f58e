/*
 * RecyclerView adapter for place icons that reuses the item_icon layout. onCreateViewHolder
 * inflates it through DataBindingUtil but passes only the root view to the ViewHolder, so the
 * binding object is not kept.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.databinding.ItemIconBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public class PlaceIconRvAdapter extends RecyclerView.Adapter<PlaceIconRvAdapter.ViewHolder> {

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemIconBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_icon, parent, false, null);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    /**
     * Holds only the item view; no child views are cached on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnIconItemClickListener {

    }
}
