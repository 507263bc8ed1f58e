/*
 * Horizontal carousel of places that repeats without end. getItemCount reports Integer.MAX_VALUE
 * and each position wraps onto the list with a modulo, so the same places come round again as the
 * user scrolls. Each bind sets the card width, shows the default-place badge and click handler
 * when a listener exists, picks a fixed icon, an avatar or a logo icon, and tints the image
 * background by whether the place is the default.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.core.helpers.IconsHelper;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.core.utils.interfaces.ImageLoader;
import ai.myfamily.android.databinding.ItemPlaceBinding;
import ai.myfamily.android.view.fragments.places.PlaceActionListener;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class HorizontalPlaceRvAdapter extends RecyclerView.Adapter<HorizontalPlaceRvAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final static int DEFAULT = 0;
        public final ItemPlaceBinding binding;

        public ViewHolder(ItemPlaceBinding binding) {
            super(binding.c);
            this.binding = binding;
        }
    }

    public interface OnPlaceItemClickListener {
    }

    /**
     * itemWidth is in pixels, and 0 selects the 120dp default; clickListener is optional, and
     * places must be non-null.
     */
    public ArrayList<Place> places;
    public int itemWidth;
    public PlaceActionListener clickListener;

    public ImageLoader imageLoader;

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // item_place layout
        ItemPlaceBinding itemPlaceBinding =
                DataBindingUtil.inflate(layoutInflater, 2131493002, parent, false, null);
        return new ViewHolder(itemPlaceBinding);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        int size = places.size();
        // An empty list binds nothing and leaves the holder as it was, which avoids a modulo by
        // zero.
        if (size != 0) {
            // Positions wrap onto the list: with 3 places, position 7 shows places.get(1).
            Place place = places.get(position % size);
            // Both branches replace the layout params with plain ViewGroup.LayoutParams, using
            // wrap-content height.
            if (itemWidth != 0) {
                holder.binding.layout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                int width = Utils.dpToPx(120.0, holder.binding.c.getContext());
                holder.binding.layout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            PlaceActionListener listener = clickListener;
            // The default badge and the click handler are set only when a listener exists.
            if (listener != null) {
                if (place.isDefault)
                    holder.binding.secondImage.setVisibility(View.VISIBLE);
                else
                    holder.binding.secondImage.setVisibility(View.GONE);
                // Capturing the local means a click reaches the listener that was present at bind
                // time.
                holder.binding.c.setOnClickListener(v -> listener.onPlaceClick(place));
                }
            // A logo of -1 shows a fixed icon and hides the badge even for a default place,
            // overriding the visibility set above; the icon is tinted and padded by 16dp.
            if (place.logo == -1) {
                holder.binding.firstImage.setImageResource(2131231236);
                holder.binding.secondImage.setVisibility(View.GONE);
                int color = holder.binding.c.getContext()
                        .getColor(2131099658);
                holder.binding.firstImage.setColorFilter(color);
                int padding = Utils.dpToPx(16.0, holder.binding.c.getContext());
                holder.binding.firstImage.setPadding(padding, padding, padding, padding);
            }  else {
                if (place.avatar != null && !place.avatar.isEmpty()) {
                    // The logo's secondary icon is passed to the loader along with the avatar; the
                    // filter and padding are cleared so the photo fills the view untinted.
                    imageLoader.load(holder.binding.firstImage, place.avatar, place.privateKey, IconsHelper.getSecondaryIcon(place.logo).icon);
                    holder.binding.firstImage.setColorFilter(null);
                    holder.binding.firstImage.setPadding(0, 0, 0, 0);
                } else {
                    // With no avatar, the logo icon is shown tinted and padded the same way as in
                    // the -1 case.
                    int imageId = IconsHelper.getSecondaryIcon(place.logo).icon;
                    holder.binding.firstImage.setImageResource(imageId);
                    int color = holder.binding.c.getContext()
                            .getColor(2131099658);
                    holder.binding.firstImage.setColorFilter(color);
                    int padding = Utils.dpToPx(16.0, holder.binding.c.getContext());
                    holder.binding.firstImage.setPadding(padding, padding, padding, padding);
                }
            }
            ColorStateList backgroundTintList;
            // Default places get a fixed background color; all others get the scheme's main color.
            if (place.isDefault) {
                backgroundTintList = ColorStateList.valueOf(
                        holder.binding.c.getContext().getColor(2131099654));
            } else {
                backgroundTintList = ColorStateList.valueOf(ColorSchemeHelper
                        .getMainColor(holder.binding.c.getContext()));
            }
            holder.binding.firstImage.setBackgroundTintList(backgroundTintList);
            holder.binding.b();
        }
    }

    @Override
    public final int getItemCount() {
        // Effectively endless; this count relies on the modulo in onBindViewHolder to map
        // positions back onto places.
        return Integer.MAX_VALUE;
    }
}
