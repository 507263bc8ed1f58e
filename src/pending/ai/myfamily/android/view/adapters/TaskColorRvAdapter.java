/*
 * Shows ColorSchemeHelper.MyColor swatches and marks the one at selectedIndex with a check mark.
 * Each row's background is tinted with its swatch color. When settingsFragment is set, tapping a
 * row moves selectedIndex to that row and rebinds every row so the check follows the selection.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.databinding.ItemColorBinding;
import ai.myfamily.android.view.fragments.settings.UserSettingsFragment;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class TaskColorRvAdapter extends RecyclerView.Adapter<TaskColorRvAdapter.ViewHolder> {

    /**
     * Raw list whose elements are read with a cast to ColorSchemeHelper.MyColor. It must be set
     * before the list asks for getItemCount.
     */
    public ArrayList colors;

    public int selectedIndex;

    public UserSettingsFragment settingsFragment;

    public interface OnColorItemClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ItemColorBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(ColorSchemeHelper.MyColor colorScheme, boolean isSelected) {
            // The check icon is drawn white over the tinted background.
            binding.imageView.setColorFilter(binding.getRoot().getContext().getColor(R.color.rd_white));

            ColorStateList colorStateList = ColorStateList.valueOf(binding.getRoot().getContext().getColor(colorScheme.resId));
            binding.imageView.setBackgroundTintList(colorStateList);

            if (isSelected) {
                binding.imageView.setImageResource(R.drawable.ic_baseline_check_24);

            } else {
                // Clearing the image matters for recycled rows that last showed the check.
                binding.imageView.setImageDrawable(null);
            }

            binding.executePendingBindings();
        }

    }

    @Override
    public final TaskColorRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemColorBinding binding = ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        TaskColorRvAdapter.ViewHolder viewHolder = new TaskColorRvAdapter.ViewHolder(binding.getRoot());
        // bind reads binding, so it has to be stored here right after the holder is created.
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(TaskColorRvAdapter.ViewHolder holder, final int p) {
        if (settingsFragment != null)
            holder.binding.getRoot().setOnClickListener(v -> {
                selectedIndex = p;
                // The whole list is refreshed because both the old and the new selected rows
                // change.
                notifyDataSetChanged();
            });

        if (p == selectedIndex) {
            holder.bind((ColorSchemeHelper.MyColor) colors.get(p), true);
        } else {
            holder.bind((ColorSchemeHelper.MyColor) colors.get(p), false);
        }
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }
}
