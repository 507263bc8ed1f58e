/*
 * Lists groups to choose from when sharing, using the item_share_group layout. Each row shows the
 * group's name and icon, a message-count label taken from counts by group id, the member count and
 * a privacy row. The group whose id equals selectedGroupId gets an active green icon, and all
 * other groups get a gray inactive one. Clicks are dispatched with the view holder rather than the
 * adapter's listener.
 */
package adapters;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBaseBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.image.ImageLoadListener;
import app.listeners.DispatchingClickListener;
import app.ui.listeners.ImageLoadCallback;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShareGroupAdapter extends RecyclerView.Adapter {
    public List groups;
    public final ShareGroupClickListener listener;
    public Map counts;
    public final ImageLoadListener imageLoader;
    /**
     * Id of the currently chosen group. Because the check uses TextUtils.equals, null matches only
     * a group whose id is also null.
     */
    public String selectedGroupId;

    public ShareGroupAdapter(List groups, ShareGroupClickListener listener, HashMap counts, String selectedGroupId, ImageLoadCallback imageLoader) {
        this.groups = groups;
        this.listener = listener;
        this.counts = counts;
        this.imageLoader = imageLoader;
        this.selectedGroupId = selectedGroupId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareGroupViewHolder(this, (ItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_share_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A missing entry gives 0, which hides the label; values that are present must be Integer
        // for the cast.
        int count = counts.containsKey(((Group) groups.get(position)).getGroupId()) ? (int) counts.get(((Group) groups.get(position)).getGroupId()) : 0;
        Group group = (Group) groups.get(position);

        ShareGroupViewHolder vh = (ShareGroupViewHolder) holder;
        ItemBaseBinding binding = vh.binding;

        if (listener != null) {
            // The holder is passed to the dispatcher instead of the listener; the listener only
            // decides whether a click handler is attached at all.
            binding.getRoot().setOnClickListener(new DispatchingClickListener(4,  vh, group));
        }

        if (group.getName() != null && !group.getName().isEmpty()) {
            if (group.getAvatar() != null && !group.getAvatar().isEmpty()){
                // Removing the theme filter first keeps it from tinting the loaded avatar.
                binding.arrow.setColorFilter(null);
                vh.adapter.imageLoader.loadImage(binding.arrow, group.getAvatar(),  group.getPrivateKey(), null);
            } else {
                binding.arrow.setColorFilter(ColorSchemeHelper.getThemeColor(vh.itemView.getContext()));
                binding.arrow.setImageResource(IconResources.getIconInfo(group.getLogo()).iconRes);
            }

            binding.hint.setText(group.getName());
            binding.label.setText(String.valueOf(count));
            binding.label.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Groups without a name show the not-synchronized text with the last of their codes in
            // parentheses, so at least one code is required.
            String text = vh.itemView.getContext().getString(R.string.f_group_list_txt_not_synchronized) + " (" + group.getCodes().get(group.getCodes().size() - 1) + ")";
            binding.hint.setText(text);
            binding.arrow.setColorFilter(ColorSchemeHelper.getThemeColor(vh.itemView.getContext()));
            binding.arrow.setImageResource(R.drawable.ic_refresh);
            binding.label.setVisibility(View.GONE);
        }

        binding.value.setText(AppUtils.formatMembersCount(group.getMembers().size(), binding.getRoot().getContext()));
        binding.rowContainer.setVisibility(group.isPrivate() ? View.VISIBLE : View.GONE);

        // Example: with selectedGroupId "g1", the row for group "g1" gets ic_task_active tinted
        // task_green2, and every other row gets ic_group_inactive in gray.
        if (TextUtils.equals(vh.adapter.selectedGroupId, group.getGroupId())){
            binding.icon.setImageResource(R.drawable.ic_task_active);
            binding.icon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.task_green2));
        } else {
            binding.icon.setImageResource(R.drawable.ic_group_inactive);
            binding.icon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.Gray));
        }

        ColorStateList colorStateList = ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(vh.itemView.getContext()));
        // The tint is set again on every bind, so the current theme color is used whenever rows
        // are rebound.
        binding.badge.setBackgroundTintList(colorStateList);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
