/*
 * Paints one color swatch: a white icon over a background tinted with the entry's color, with a
 * check mark drawn only when the swatch is selected.
 */
package adapters;

import ai.myfamily.android.R;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconBaseBinding2;
import app.calendar.ColorSchemeEntry;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final IconBaseBinding2 binding;

    public ColorViewHolder(IconBaseBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(ColorSchemeEntry item, boolean isSelected) {
        binding.iconView.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.white));
        binding.iconView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), item.colorRes)));

        if (isSelected) {
            binding.iconView.setImageResource(R.drawable.ic_done);
        } else {
            // Clearing the drawable matters because holders are reused, so an unselected swatch
            // could otherwise keep the check mark from an earlier row.
            binding.iconView.setImageDrawable(null);
        }

        binding.executePendingBindings();
    }
}
