/*
 * Renders a vertical list of Place items. Each row is given its Place as the data-binding
 * variable; then the title, icon and tints are set by hand, and executePendingBindings flushes
 * everything before the row is shown. The default-place badge, the title toggle and click handling
 * apply only when a PlaceActionListener is set. Places with an avatar are loaded through
 * imageLoader, and the others show a tinted secondary icon for their logo.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.helpers.IconsHelper;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.core.utils.interfaces.ImageLoader;
import ai.myfamily.android.databinding.ItemVerticalPlaceBinding;
import ai.myfamily.android.view.fragments.places.PlaceActionListener;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class VerticalPlaceRvAdapter extends RecyclerView.Adapter<VerticalPlaceRvAdapter.ViewHolder> {

    public ArrayList places;

    public PlaceActionListener listener;

    /**
     * Needed only for places with a non-empty avatar.
     */
    public ImageLoader imageLoader;

    public interface OnPlaceItemClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemVerticalPlaceBinding binding;

        public ViewHolder(ItemVerticalPlaceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final VerticalPlaceRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVerticalPlaceBinding binding = ItemVerticalPlaceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new VerticalPlaceRvAdapter.ViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(VerticalPlaceRvAdapter.ViewHolder holder, final int p) {
        // Elements of places must be Place, or the cast fails.
        Place item = (Place) places.get(p);

        holder.binding.setPlace(item);

        // Without a listener, badge and title visibility stay as the layout or a recycled row left
        // them.
        if (listener != null) {
            if (item.isDefault) {
                holder.binding.badge.setVisibility(View.VISIBLE);
                holder.binding.title.setVisibility(View.GONE);
            } else {
                holder.binding.badge.setVisibility(View.GONE);
                holder.binding.title.setVisibility(View.VISIBLE);
            }
            holder.binding.getRoot().setOnClickListener(new PlaceClickListener(4, listener, item));
        }

        holder.binding.title.setText(Utils.textOrUnknown(holder.binding.getRoot().getContext(), item.address));

        if (item.avatar != null && !item.avatar.isEmpty()) {
            // The logo's secondary icon resource is passed to the loader as well. The filter and
            // padding are cleared so the loaded image fills the icon without shading.
            imageLoader.load(holder.binding.icon, item.avatar, item.privateKey,
                    IconsHelper.getSecondaryIcon(item.logo).iconResId);
            holder.binding.icon.setColorFilter(null);
            holder.binding.icon.setPadding(0, 0, 0, 0);
        } else {
            // Without an avatar, the logo icon is tinted lavender and inset by 10dp on each side,
            // converted to pixels.
            holder.binding.icon.setImageResource(IconsHelper.getSecondaryIcon(item.logo).iconResId);
            holder.binding.icon.setColorFilter(holder.binding.getRoot().getContext().getColor(R.color.rd_lavender));
            int dp = Utils.dpToPx(10, holder.binding.getRoot().getContext());
            holder.binding.icon.setPadding(dp, dp, dp, dp);
        }

        // Default places get an olive background, and all others get the scheme's main color.
        if (item.isDefault)
            holder.binding.icon.setBackgroundTintList(
                    ColorStateList.valueOf(holder.binding.getRoot().getContext().getColor(R.color.rd_olive)));
        else
            holder.binding.icon.setBackgroundTintList(
                    ColorStateList.valueOf(ColorSchemeHelper.getMainColor(holder.binding.getRoot().getContext())));

        holder.binding.badge.setColorFilter(holder.binding.getRoot().getContext().getColor(R.color.rd_olive));

        holder.binding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        return places.size();
    }
}
