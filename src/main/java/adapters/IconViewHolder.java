/*
 * Holds one inflated avatar-icon row and its IconAdapter, which onBindViewHolder uses to reach the
 * image loader and expanded flag.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AvatarIconBaseBinding;

public final class IconViewHolder extends RecyclerView.ViewHolder {
  public final IconAdapter adapter;
  public final AvatarIconBaseBinding binding;

    public IconViewHolder(IconAdapter iconAdapter, AvatarIconBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = iconAdapter;
        this.binding = binding;
    }
}
