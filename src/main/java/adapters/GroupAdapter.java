/*
 * Renders the user's groups as rows of the item_group layout. For each position it reads the
 * Group, looks up its message count in counts by group id, and fills in the name, icon, badge,
 * member count, lock marker and four preview icons whose opacity reflects the group's settings.
 * Icons come from the shared image loader when the group has an avatar, or otherwise from a
 * theme-tinted built-in icon. onViewRecycled cancels pending Picasso loads so that a reused row
 * does not receive a late image. Groups without a name are shown as not yet synchronized.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GroupItemBindingBase;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.image.ImageLoadListener;
import app.listeners.DispatchingClickListener;
import app.listeners.GroupMenuHandler;
import app.util2.AppUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroupAdapter extends RecyclerView.Adapter {
    public List groups;
    public final GroupMenuHandler listener;
    /**
     * Maps group id to message count. Values are cast to int when bound, so they must be Integer.
     */
    public Map counts;
    public final String userLogin;
    public final ImageLoadListener imageLoader;

    public GroupAdapter(ArrayList groups, GroupMenuHandler listener, HashMap counts, String userLogin, GroupMenuHandler imageLoader) {
        this.groups = groups;
        this.listener = listener;
        this.counts = counts;
        this.userLogin = userLogin;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GroupItemBindingBase binding = (GroupItemBindingBase) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_group, parent, false);
        return new GroupViewHolder(this, binding);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        GroupViewHolder vh = (GroupViewHolder) holder;
        // Cancelling before clearing stops an image requested for the old group from arriving
        // after the holder has been rebound to another one.
        Picasso.get().cancelRequest(vh.binding.groupIcon);
        vh.binding.groupIcon.setImageDrawable(null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // логика биндинга
        Object newPayload;
        if (this.counts.containsKey(((Group) this.groups.get(position)).getGroupId())) {
            newPayload = this.counts.get(((Group) this.groups.get(position)).getGroupId());
        } else {
            // A group with no entry in counts counts as 0 messages, which hides its badge below.
            newPayload =  0;
        }

        int msgCount = (int) newPayload;
        Group group = (Group) this.groups.get(position);
        GroupViewHolder vh = (GroupViewHolder) holder;
        GroupItemBindingBase binding = vh.binding;

        if (this.listener != null) {
            binding.getRoot().setOnClickListener(new DispatchingClickListener(5, this.listener, group));
        }

        String mask;
        // A non-empty name is taken as the sign that the group's data is present; otherwise the
        // row shows the not-synchronized placeholder.
        if ((group.getName() != null) && (!group.getName().isEmpty())) {
            if ((group.getAvatar() != null) && (!group.getAvatar().isEmpty())) {
                // The theme color filter set by the icon branch must be removed first, or it would
                // tint the loaded photo.
                binding.groupIcon.setColorFilter(null);
                vh.adapter.imageLoader.loadImage(binding.groupIcon, group.getAvatar(),  group.getPrivateKey(), null);
            } else {
                binding.groupIcon.setColorFilter(ColorSchemeHelper.getThemeColor(vh.itemView.getContext()));
                binding.groupIcon.setImageResource(IconResources.getIconInfo(group.getLogo()).iconRes);
            }
            binding.groupName.setText(group.getName());
            binding.groupBadge.setText(String.valueOf(newPayload));
            binding.groupBadge.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            // The label is the not-synchronized text followed by the last entry of the group's
            // codes in parentheses; for example, codes [A, B] give "... (B)". The list needs at
            // least one entry.
            mask = vh.itemView.getContext().getString(R.string.f_group_list_txt_not_synchronized) + " (" + group.getCodes().get(group.getCodes().size() - 1) + ")";
            binding.groupName.setText(mask);
            binding.groupIcon.setColorFilter(ColorSchemeHelper.getThemeColor(vh.itemView.getContext()));
            binding.groupIcon.setImageResource(R.drawable.ic_refresh);
            binding.groupBadge.setVisibility(View.GONE);
        }

        // Each preview icon is fully opaque when its setting is on and dimmed to 0.3 alpha when it
        // is off.
        if (group.getShowUserLocationByLogin(this.userLogin)) {
            binding.previewOne.setAlpha(1f);
        } else {
            binding.previewOne.setAlpha(0.3f);
        }

        if (group.isReceiveDriveSecurityMsg()) {
            binding.previewTwo.setAlpha(1f);
        } else {
            binding.previewTwo.setAlpha(0.3f);
        }

        if (group.isReceivePanicSignal()) {
            binding.previewFour.setAlpha(1f);
        } else {
            binding.previewFour.setAlpha(0.3f);
        }

        if (group.isSendPanicSignal()) {
            binding.previewFive.setAlpha(1f);
        } else {
            binding.previewFive.setAlpha(0.3f);
        }

        int membersQuantity = group.getMembers().size();
        binding.groupMembers.setText(AppUtils.formatMembersCount(membersQuantity, binding.getRoot().getContext()));
        binding.lockLayout.setVisibility(group.isPrivate() ? View.VISIBLE : View.GONE);

        ColorStateList colorStateList = ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(vh.itemView.getContext()));
        binding.lockIcon.setBackgroundTintList(colorStateList);
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

}
