/*
 * Feeds a repeating carousel of places. getItemCount reports Integer.MAX_VALUE, and each position
 * is mapped back into the list with a modulo, so the places repeat as the user scrolls. Binding
 * sizes each card from itemWidth and wires clicks to the places listener. It picks the icon from
 * one of three sources: a plus icon for the add entry (logo -1), the avatar through the image
 * loader, or a built-in place icon. Default places get a gray background tint, and all others get
 * the theme color.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractPlaceIconBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.image.ImageLoadListener;
import app.listeners.DispatchingClickListener;
import app.places.handlers.PlacesIndexListener;
import app.util2.AppUtils;

import java.util.List;

public final class PlaceCarouselAdapter extends RecyclerView.Adapter {
    public List places;
    public final PlacesIndexListener listener;
    public final ImageLoadListener imageLoader;
    /**
     * Card width in pixels. A value of 0 means not set, and binding then falls back to 120 dp.
     */
    public int itemWidth = 0;


    public PlaceCarouselAdapter(List places, PlacesIndexListener listener, ImageLoadListener imageLoader) {
        this.places = places;
        this.listener =  listener;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaceViewHolder2(
                this,
                (AbstractPlaceIconBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_place,
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With an empty list the row is only cleared, since the modulo below would divide by zero.
        if (this.places.size() != 0) {
            // Example: with 3 places, position 7 binds place 7 % 3 = 1, so the list repeats
            // without end.
            Place place = (Place) places.get(position % places.size());
            PlaceViewHolder2 vh = (PlaceViewHolder2) holder;
            AbstractPlaceIconBinding binding = vh.binding;

            // Устанавливаем динамическую ширину
            ViewGroup.LayoutParams params;
            if (vh.adapter.itemWidth != 0) {
                params = new ViewGroup.LayoutParams(vh.adapter.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.rootLayout.setLayoutParams(params);
            } else {
                int defaultWidthPx = AppUtils.dpToPx(binding.getRoot().getContext(), 120);
                params = new ViewGroup.LayoutParams(defaultWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.rootLayout.setLayoutParams(params);
            }

            PlacesIndexListener listener = this.listener;
            if (listener != null) {
                // The add button is shown only on default places, and only when a listener exists
                // to handle the click.
                if (place.isDefault()) {
                    binding.placeAddButton.setVisibility(View.VISIBLE);
                } else {
                    binding.placeAddButton.setVisibility(View.GONE);
                }
                binding.getRoot().setOnClickListener(
                        new DispatchingClickListener(6,  listener, place)
                );
            }

            ColorStateList colorStateList = null;
            // A logo of -1 marks the add entry. It gets the plus icon, never the add button, and
            // the same white tint and 16 dp padding as built-in icons.
            if (place.getLogo() == -1) {
                binding.iconView.setImageResource(R.drawable.plus_icon);
                binding.placeAddButton.setVisibility(View.GONE);
                binding.iconView.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.White));
                int padding = AppUtils.dpToPx(binding.getRoot().getContext(), 16);
                binding.iconView.setPadding(padding, padding, padding, padding);
            } else {
                if ((place.getAvatar() != null) && (!place.getAvatar().isEmpty())) {
                    // Along with the avatar and private key, the loader receives the place's
                    // built-in icon resource, whereas the group adapters pass null here.
                    vh.adapter.imageLoader.loadImage(binding.iconView, place.getAvatar(),  place.getPrivateKey(),
                            IconResources.getPlaceIcon(place.getLogo()).iconRes);
                    binding.iconView.setColorFilter(null);
                    // A photo fills the icon with no padding and no tint, while built-in icons
                    // keep 16 dp padding and a white filter.
                    binding.iconView.setPadding(0, 0, 0, 0);
                } else {
                    binding.iconView.setImageResource(IconResources.getPlaceIcon(place.getLogo()).iconRes);
                    binding.iconView.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.White));
                    int padding = AppUtils.dpToPx(binding.getRoot().getContext(), 16);
                    binding.iconView.setPadding(padding, padding, padding, padding);
                }
            }

            if (place.isDefault()) {
                colorStateList = ColorStateList.valueOf(ContextCompat.getColor(binding.getRoot().getContext(), R.color.Gray));
            } else {
                colorStateList = ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding.getRoot().getContext()));
            }

            binding.iconView.setBackgroundTintList(colorStateList);
            // Pending data-binding changes are applied now, so the recycled card shows the new
            // place at once.
            binding.executePendingBindings();
        } else {
            AbstractPlaceIconBinding binding = ((PlaceViewHolder2) holder).binding;
            // Removing the click listener and image keeps a reused card from acting on, or
            // showing, a place from an earlier bind.
            binding.getRoot().setOnClickListener(null);
            binding.iconView.setImageDrawable(null);
            binding.placeAddButton.setVisibility(View.GONE);
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets the carousel scroll almost without end; the real place
        // count matters only in the modulo above.
        return Integer.MAX_VALUE;
    }
}
