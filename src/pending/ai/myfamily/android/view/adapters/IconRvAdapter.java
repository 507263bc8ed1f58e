/*
 * Shows the place icons for AddEditPlaceFragment. One slot with index -1 holds a custom image, and
 * the rest are built-in drawables. selectedPosition decides the highlight: each bind rewrites the
 * icon's highlighted flag from it, and selectItem moves it and rebinds the old and new rows.
 * Selecting writes the choice into AddEditPlaceFragment's static selectedLogo, selectedAvatar and
 * selectedAvatarKey, asks the fragment to refresh, and marks the place changed when it differs.
 * For a custom slot with no image, selecting launches the fragment's image picker. icons,
 * imageLoader and fragment must be set before binding or clicking.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.helpers.IconsHelper;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.core.utils.interfaces.ImageLoader;
import ai.myfamily.android.databinding.ItemIconBinding;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class IconRvAdapter extends RecyclerView.Adapter<IconRvAdapter.ViewHolder> {
    /**
     * Icons in display order, indexed directly by adapter position. selectedPosition must stay a
     * valid index, since selectItem clears its highlight.
     */
    public ArrayList<IconsHelper.Icon> icons;
    public ImageLoader imageLoader;
    public AddEditPlaceFragment fragment;
    public int selectedPosition;
    /**
     * When true, the custom slot shows its progressBar. selectItem turns it on before opening the
     * picker.
     */
    public boolean showRemoveButtons;

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemIconBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_icon, parent, false, null);
        return new ViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Recomputed on every bind, so the highlight follows selectedPosition even if a stale flag
        // was left on the icon.
        if (position == selectedPosition)
            icons.get(position).highlighted = true;
        else
            icons.get(position).highlighted = false;
        IconsHelper.Icon icon = icons.get(position);
        ItemIconBinding binding = holder.binding;
        // index -1 marks the custom image slot
        if (icon.index == -1) {
            binding.layout.setVisibility(View.VISIBLE);
            // The custom image is loaded from icon.label and icon.tag. Padding, background tint
            // and filter are reset so built-in styling from a recycled holder does not linger.
            imageLoader.load(binding.firstImage, icon.label, icon.tag, null);
            binding.firstImage.setPadding(0, 0, 0, 0);
            binding.progressBar.setVisibility(showRemoveButtons ? View.VISIBLE : View.GONE);
            binding.firstImage.setBackgroundTintList(null);
            binding.firstImage.setColorFilter(null);
            binding.thirdImage.setVisibility(icon.highlighted ? View.VISIBLE : View.GONE);
        } else {
            // Built-in icons hide the custom-slot views and draw resourceId with 10dp padding.
            binding.layout.setVisibility(View.GONE);
            binding.thirdImage.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.firstImage.setImageResource(icon.resourceId);
            int padding = Utils.dpToPx(10, binding.getRoot().getContext());
            binding.firstImage.setPadding(padding, padding, padding, padding);

            // A null tint when not highlighted clears the main-color background a recycled,
            // highlighted holder may still carry.
            ColorStateList colorStateList = null;
            if (icon.highlighted) {
                binding.firstImage.setColorFilter(binding.getRoot().getContext().getColor(R.color.colorWhite));
                colorStateList = ColorStateList.valueOf(ColorSchemeHelper.getMainColor(binding.getRoot().getContext()));
            } else {
                binding.firstImage.setColorFilter(binding.getRoot().getContext().getColor(R.color.colorDarkgray));
            }
            binding.firstImage.setBackgroundTintList(colorStateList);

        }
        binding.secondImage.setBackgroundTintList(ColorStateList.valueOf(
                ColorSchemeHelper.getMainColor(binding.getRoot().getContext())));

        ColorStateList colorStateList = ColorStateList.valueOf(
                ColorSchemeHelper.getMainColor(binding.getRoot().getContext()));
        binding.progressBar.setIndeterminateTintList(colorStateList);
        // Applies the binding's pending changes now rather than on the next frame, so the row is
        // complete when it is drawn.
        binding.executePendingBindings();
        // The listener captures the position at bind time. It is replaced on each rebind, which
        // selectItem triggers through notifyItemChanged.
        binding.getRoot().setOnClickListener(new ColorClickListener(IconRvAdapter.this, position));
    }

    @Override
    public final int getItemCount() {
        return icons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemIconBinding binding;

        public ViewHolder(ItemIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the adapter and the bound position so a click goes straight to selectItem.
     */
    private class ColorClickListener implements View.OnClickListener {
        private IconRvAdapter adapter;
        private int position;

        public ColorClickListener(IconRvAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.selectItem(position);
        }
    }

    /**
     * Calls selectItem for every icon whose index equals iconId. With duplicates, the last match
     * ends up selected; with no match, nothing changes.
     */
    public final void selectByIconId(int iconId) {
        for (int i = 0; i < icons.size(); i++) {
            IconsHelper.Icon icon = icons.get(i);
            if (icon.index == iconId) {
                selectItem(i);
            }
        }
    }

    /**
     * The fragment's isAdditionalIconChange flag is read once and cleared, so it affects only this
     * call.
     */
    public final void selectItem(int position){
        IconsHelper.Icon icon = icons.get(position);
        boolean isAddictionalIconChange = fragment.isAdditionalIconChange;
        fragment.isAdditionalIconChange = false;
        // Built-in icon: its index is stored as the logo and any avatar is dropped. The place is
        // marked changed only if logo or avatar now differ from editedPlace, and isIconChanged
        // takes the flag read above.
        if (icon.index >= 0) {
            AddEditPlaceFragment.selectedLogo = icon.index;
            AddEditPlaceFragment.selectedAvatar = null;
            fragment.refreshIcon();
            if (fragment.editedPlace != null) {
                if (AddEditPlaceFragment.selectedLogo != fragment.editedPlace.logo || !TextUtils.equals(AddEditPlaceFragment.selectedAvatar, fragment.editedPlace.avatar)) {
                    fragment.markChanged();
                }
            }
            fragment.isIconChanged = isAddictionalIconChange;
        } else {
            fragment.isIconChanged = true;
            // A custom slot that has an image and is not yet highlighted becomes the avatar, with
            // its key. Clicking it again while highlighted falls through to the picker branch.
            if (icon.label != null && !icon.highlighted) {
                AddEditPlaceFragment.selectedAvatar = icon.label;
                AddEditPlaceFragment.selectedAvatarKey = icon.tag;
                fragment.refreshIcon();
                if (fragment.editedPlace != null) {
                    if (AddEditPlaceFragment.selectedLogo != fragment.editedPlace.logo || !TextUtils.equals(AddEditPlaceFragment.selectedAvatar, fragment.editedPlace.avatar)) {
                        fragment.markChanged();
                    }
                }
            } else {
                // No image chosen yet for the custom slot: open the picker
                if (!isAddictionalIconChange) {
                    // Redraws item 0 so its progressBar shows while the image-only picker opens.
                    // When the flag was set, the picker is skipped.
                    fragment.iconAdapter.showRemoveButtons = true;
                    fragment.iconAdapter.notifyItemChanged(0);
                    PickVisualMediaRequest pickMedia = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    fragment.pickMediaLauncher.launch(pickMedia);
                }
            }
        }
        // Moves the highlight. For example, from 2 to 4: icon 4 is flagged and rebound, icon 2 is
        // cleared and rebound, then selectedPosition becomes 4. If position equals
        // selectedPosition, the second step clears the flag, but the later bind sets it again from
        // selectedPosition.
        icons.get(position).highlighted = true;
        notifyItemChanged(position);

        icons.get(selectedPosition).highlighted = false;
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
    }

    public interface OnIconItemClickListener {

    }
}
