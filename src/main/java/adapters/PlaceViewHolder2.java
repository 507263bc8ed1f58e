/*
 * Holds one place card's binding and its adapter, so the binding code can read the adapter's
 * itemWidth and image loader for that card.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractPlaceIconBinding;

public final class PlaceViewHolder2 extends RecyclerView.ViewHolder {

    public final PlaceCarouselAdapter adapter;
    public final AbstractPlaceIconBinding binding;

    public PlaceViewHolder2(PlaceCarouselAdapter adapter, AbstractPlaceIconBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public static final int VIEW_TYPE = 0;
}
