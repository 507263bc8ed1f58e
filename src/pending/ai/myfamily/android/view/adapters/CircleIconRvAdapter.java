/*
 * RecyclerView adapter whose holders wrap the root view of a data-bound circle icon item, inflated
 * from the parent's context when RecyclerView asks for a new holder.
 */
package ai.myfamily.android.view.adapters;

import app.binding.CircleIconItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public class CircleIconRvAdapter extends RecyclerView.Adapter<CircleIconRvAdapter.ViewHolder> {

    /**
     * Declared as an inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // item_circle_icon layout
        CircleIconItemBinding itemCircleIconBinding =
                DataBindingUtil.inflate(layoutInflater, 2131492986, parent, false, null);
        // Only the root view is kept, so the binding object is not reachable from the holder
        // afterwards.
        return new ViewHolder(itemCircleIconBinding.getRoot());
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }
}
