/*
 * Shows a list of IconInfo entries as avatar icons and keeps exactly one of them marked as
 * selected through selectedIndex. select moves the mark: it notifies the listener, flips the
 * visible flags of the new and old entries, redraws both rows and then stores the new index.
 * onBindViewHolder recomputes each row's visible flag from selectedIndex, so the index decides the
 * look, not a flag left over from earlier. Each row's root gets a ColorItemClickListener built
 * with this adapter and that row's position.
 */
package adapters;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.AvatarIconBaseBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconInfo;
import app.image.ImageLoadListener;
import app.util2.AppUtils;

public final class IconAdapter extends RecyclerView.Adapter {
  public final OnIconSelectedListener listener;
  public final ImageLoadListener imageLoader;
  /**
   * Read only by the id -1 entry to show its progress bar; setExpanded redraws only position 0.
   */
  public boolean expanded = false;
  /**
   * Starts at 1, so the first select() clears icons.get(1); the list must hold at least two
   * entries by then.
   */
  public int selectedIndex = 1;
  public final List<IconInfo> icons;

  public IconAdapter(List<IconInfo> icons2, OnIconSelectedListener iconListener, ImageLoadListener imageLoadListener) {
    this.icons = icons2;
    this.listener = iconListener;
    this.imageLoader = imageLoadListener;
  }

  /**
   * Selects every index whose id matches, so with duplicate ids the last match stays selected and
   * the listener is called once per match.
   */
  public final void selectByType(int type) {
    for (int i = 0; i < icons.size(); i++) {
      if (icons.get(i).id == type) {
        select(i);
      }
    }
  }

  /**
   * New entry is marked before the old one is cleared; with i equal to selectedIndex the flag ends
   * false, but the rebind restores it from selectedIndex. Example: selectedIndex 1, select(3)
   * notifies with icons[3], redraws rows 3 and 1, sets selectedIndex to 3.
   */
  public final void select(int i) {
    IconInfo iconInfo = icons.get(i);
    listener.onIconSelected(iconInfo);
    icons.get(i).visible = true;
    notifyItemChanged(i);
    icons.get(selectedIndex).visible = false;
    notifyItemChanged(selectedIndex);
    selectedIndex = i;
  }

  @Override
  public final int getItemCount() {
    return icons.size();
  }

  public final void setExpanded(boolean z) {
    expanded = z;
    notifyItemChanged(0);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    IconViewHolder holder = (IconViewHolder) viewHolder;
    // The flag is overwritten from selectedIndex on every bind, so a recycled row never keeps a
    // stale mark.
    if (position == selectedIndex) {
      icons.get(position).visible = true;
    } else {
      icons.get(position).visible = false;
    }
    IconInfo iconInfo = this.icons.get(position);
    AvatarIconBaseBinding binding = holder.binding;
    ColorStateList backgroundTint = null;
    // id -1 marks the custom avatar entry loaded from a URL
    if (iconInfo.id == -1) {
      binding.avatarBadge.setVisibility(View.VISIBLE);
      holder.adapter.imageLoader.loadImage(binding.iconImage, iconInfo.label, iconInfo.tag, null);
      binding.iconImage.setPadding(0, 0, 0, 0);
      // The spinner shows only while expanded is true.
      binding.progressBar.setVisibility(holder.adapter.expanded ? View.VISIBLE : View.GONE);
      binding.iconImage.setBackgroundTintList(null);
      binding.iconImage.setColorFilter(null);
      binding.selectedMark.setVisibility(iconInfo.visible ? View.VISIBLE : View.GONE);
    } else {
      binding.avatarBadge.setVisibility(View.GONE);
      binding.selectedMark.setVisibility(View.GONE);
      binding.progressBar.setVisibility(View.GONE);
      binding.iconImage.setImageResource(iconInfo.iconRes);
      int padding = AppUtils.dpToPx(binding.getRoot().getContext(), 10.0);
      binding.iconImage.setPadding(padding, padding, padding, padding);
      // Selected built-in icon: white glyph on a theme-coloured background; otherwise a gray glyph
      // with backgroundTint left null, which clears any tint from a recycled row.
      if (iconInfo.visible) {
        binding.iconImage.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.White));
        backgroundTint = ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding.getRoot().getContext()));
      } else {
        binding.iconImage.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.Gray));
      }
      binding.iconImage.setBackgroundTintList(backgroundTint);
    }
    // Applied to every row, whatever its id.
    binding.selectionBackground.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding.getRoot().getContext())));

    binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding.getRoot().getContext())));
    binding.executePendingBindings();
    // The position is captured at bind time.
    binding.getRoot().setOnClickListener(new ColorItemClickListener(this, position, 0));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new IconViewHolder(this, AvatarIconBaseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
  }
}
