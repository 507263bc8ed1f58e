/*
 * Supplies RecyclerView rows for choosing a user. Each row is inflated from the item_select_user
 * data-binding layout and wrapped in a plain ViewHolder that keeps no reference to the binding.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.databinding.ItemSelectUserBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SelectUserRvAdapter extends RecyclerView.Adapter<SelectUserRvAdapter.ViewHolder> {

    public interface OnItemClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final SelectUserRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets layout parameters, but it is not
        // attached, since RecyclerView attaches it itself.
        ItemSelectUserBinding binding = ItemSelectUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new SelectUserRvAdapter.ViewHolder(binding.getRoot());
    }

    @Override
    public final void onBindViewHolder(SelectUserRvAdapter.ViewHolder holder, final int p) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }
}
