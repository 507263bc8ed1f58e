/*
 * Holds the inflated item binding for one row of the horizontal user strip, together with the
 * adapter that created it, so binding can read that adapter's settings.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CircleListItemBinding2;

public final class HorizontalUserViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final CircleListItemBinding2 binding;
    public final HorizontalUserAdapter adapter;

    public HorizontalUserViewHolder(HorizontalUserAdapter horizontalUserAdapter, CircleListItemBinding2 circleListItemBinding2) {
        super(circleListItemBinding2.getRoot());
        this.adapter = horizontalUserAdapter;
        this.binding = circleListItemBinding2;
    }
}
