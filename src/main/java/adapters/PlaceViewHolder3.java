/*
 * Holds one inflated place row and its PlaceAdapter, whose image loader onBindViewHolder reaches
 * through this holder.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlaceBinding;

public final class PlaceViewHolder3 extends RecyclerView.ViewHolder {
  public static final int TYPE_PLACE = 0;
  public final PlaceAdapter adapter;
  public final PlaceBinding binding;

  public PlaceViewHolder3(PlaceAdapter placeAdapter, PlaceBinding binding2) {
    super(binding2.getRoot());
    this.adapter = placeAdapter;
    this.binding = binding2;
  }
}
