/*
 * Shows a list of Place entries, each row with an icon and either a name or a map image. When a
 * PlacesIndexListener is given, the default place shows the map image instead of its name and each
 * row's click goes to a DispatchingClickListener with that place. A place with a non-empty avatar
 * has it loaded by the image loader, with the logo icon passed as the last argument; otherwise the
 * logo icon is drawn in white with 10 dp padding. The icon background is gray for the default
 * place and the theme colour for others.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.PlaceBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.places.handlers.PlacesIndexListener;
import app.image.ImageLoadListener;
import app.listeners.DispatchingClickListener;
import app.util2.AppUtils;

public final class PlaceAdapter extends RecyclerView.Adapter {
  public final PlacesIndexListener listener;
  /**
   * Not final; getItemCount reads it live, so a new list needs a notify call to show.
   */
  public List<Place> places;
  public final ImageLoadListener imageLoader;

  public PlaceAdapter(ArrayList<Place> places2, PlacesIndexListener onMapModeListener, ImageLoadListener imageLoader) {
    this.places = places2;
    this.listener = onMapModeListener;
    this.imageLoader = imageLoader;
  }

  @Override
  public final int getItemCount() {
    return this.places.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PlaceViewHolder3 holder = (PlaceViewHolder3) viewHolder;
    final Place Place = this.places.get(position);
    final PlacesIndexListener onMapModeListener = listener;
    PlaceBinding binding = holder.binding;
    binding.setPlace(Place);
    // With a null listener, no click handler is set and the mapImage and nameText visibility stay
    // as the layout or a previous bind left them.
    if (onMapModeListener != null) {
      if (Place.isDefault()) {
        holder.binding.mapImage.setVisibility(View.VISIBLE);
        holder.binding.nameText.setVisibility(View.GONE);
      } else {
        holder.binding.mapImage.setVisibility(View.GONE);
        holder.binding.nameText.setVisibility(View.VISIBLE);
      }
      binding.getRoot().setOnClickListener(new DispatchingClickListener(9, onMapModeListener, Place));
    }

    // Set on every row, even when nameText is hidden for the default place.
    holder.binding.nameText.setText(AppUtils.getAddressOrDefault(holder.binding.getRoot().getContext(), Place.getAddress()));

    if ((Place.getAvatar() != null) && (!Place.getAvatar().isEmpty())) {
      // Padding and colour filter are cleared so the loaded picture fills the view untinted.
      holder.adapter.imageLoader.loadImage(holder.binding.iconImage, Place.getAvatar(), Place.getPrivateKey(), IconResources.getPlaceIcon(Place.getLogo()).iconRes);
      holder.binding.iconImage.setColorFilter(null);
      holder.binding.iconImage.setPadding(0, 0, 0, 0);
    } else {
      holder.binding.iconImage.setImageResource(IconResources.getPlaceIcon(Place.getLogo()).iconRes);
      holder.binding.iconImage.setColorFilter(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.White));
      // 10 dp converted to pixels for the current display density.
      int padding = AppUtils.dpToPx(holder.binding.getRoot().getContext(), 10.0);
      holder.binding.iconImage.setPadding(padding, padding, padding, padding);
    }
    // Gray for the default place, theme colour for any other.
    holder.binding.iconImage.setBackgroundTintList(Place.isDefault() ? ColorStateList.valueOf(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.Gray)) : ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(holder.binding.getRoot().getContext())));
    holder.binding.mapImage.setColorFilter(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.Gray));
    holder.binding.executePendingBindings();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new PlaceViewHolder3(this, PlaceBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
  }

}
