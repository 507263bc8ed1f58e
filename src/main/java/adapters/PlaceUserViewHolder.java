/*
 * Holds the inflated item binding for one row of the place user list, and the adapter that made
 * it, whose sync key, login and selectable flag binding reads.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserItemBindingBase2;

public final class PlaceUserViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final UserItemBindingBase2 binding;
    public final PlaceUserAdapter adapter;

    public PlaceUserViewHolder(PlaceUserAdapter placeUserAdapter, UserItemBindingBase2 userItemBindingBase2) {
        super(userItemBindingBase2.getRoot());
        this.adapter = placeUserAdapter;
        this.binding = userItemBindingBase2;
    }
}
