/*
 * Shows a list of color swatches in a RecyclerView and marks one as selected. Each row is inflated
 * from the item_color layout into a ColorViewHolder, which paints the swatch from the entry's
 * color resource and draws a check mark only on the row whose position equals selectedPosition.
 */
package adapters;

import ai.myfamily.android.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconBaseBinding2;
import app.calendar.ColorSchemeEntry;

import java.util.ArrayList;
import java.util.List;

public final class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Elements are read as ColorSchemeEntry during binding, so any other element type fails the
     * cast there.
     */
    public final List colors;
    public final ItemPositionListener listener;
    /**
     * Starts at 0, so the first swatch shows as selected until this field is changed.
     */
    public int selectedPosition = 0;

    public ColorAdapter(ArrayList colors, ItemPositionListener listener) {
        this.colors = colors ;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        IconBaseBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.item_color, parent, false);
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IconBaseBinding2 binding = ((ColorViewHolder) holder).binding;
        if (listener != null) {
            // The click handler is built with the position known at bind time and is only attached
            // when a listener exists.
            binding.getRoot().setOnClickListener(new ColorItemClickListener(this, position, 1));
        }

        if (position == selectedPosition){
            ((ColorViewHolder) holder).bind((ColorSchemeEntry) colors.get(position), true);
        } else {
            ((ColorViewHolder) holder).bind((ColorSchemeEntry) colors.get(position), false);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
