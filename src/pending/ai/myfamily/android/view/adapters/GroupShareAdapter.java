/*
 * Lists groups so the user can pick one to share into. Each bind fills the row with the group's
 * name or a code-based label, an avatar or logo icon, an unread badge taken from counts, a member
 * count, a private-group marker and a checked or unchecked icon against selectedId. When activity
 * is set, tapping a row puts the group's id, keys and dialog details into a result Intent and
 * finishes that activity with RESULT_OK.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.core.helpers.IconsHelper;
import ai.myfamily.android.core.helpers.ShareHelper;
import ai.myfamily.android.core.utils.interfaces.ImageLoader;
import ai.myfamily.android.databinding.ItemShareGroupBinding;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import app.util2.AppUtils;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;
import net.ixvilix.android.groups.domain.data.Group;
import net.ixvilix.android.groups.domain.data.GroupKt;

public class GroupShareAdapter extends RecyclerView.Adapter<GroupShareAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final static int DEFAULT = 0;
        public final ItemShareGroupBinding binding;

        public ViewHolder(ItemShareGroupBinding binding) {
            super(binding.c);
            this.binding = binding;
        }
    }

    public interface OnGroupItemClickListener {
    }

    /**
     * selectedId picks the row that shows the checked icon, counts maps group id to badge number,
     * and groups is the backing list; counts and groups must be non-null before binding.
     */
    public String selectedId;
    public HashMap<String, Integer> counts;
    public List<Group> groups;
    public ChatActivity activity;

    /**
     * Used only for groups with a non-empty avatar, so it must be set before such a group is
     * bound.
     */
    public ImageLoader imageLoader;

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // item_share_group layout
        ItemShareGroupBinding itemShareGroupListBinding =
                DataBindingUtil.inflate(layoutInflater, 2131493006, parent, false, null);
        return new ViewHolder(itemShareGroupListBinding);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // A missing id gives 0. Example: with counts {"g1": 3}, the row for g1 shows a badge of 3
        // and the row for g2 hides its badge.
        int badgeCount = counts.containsKey(groups.get(position).getGroupId()) ? counts.get(groups.get(position).getGroupId()) : 0;
        Group group = groups.get(position);
        // The row gets a click listener only when an activity is set to return the result to.
        if (activity != null) {
            holder.binding.c.setOnClickListener(view -> {
                group.getCodes();
                // The extras carry everything the caller reads back about the chosen group; the
                // dialog id is added only when it is non-empty, and IS_DIALOG records that same
                // test.
                Intent intent = new Intent();
                intent.putExtra(ShareHelper.Constants.STR_ERROR, false);
                if (group.is_marker)
                    intent.putExtra(ShareHelper.Constants.STR_MARKERS, true);
                intent.putExtra(ShareHelper.Constants.STR_ID, group.getGroupId());
                intent.putExtra(ShareHelper.Constants.STR_PRIVATE_KEY, group.getPrivateKey());
                intent.putExtra(ShareHelper.Constants.STR_IS_PRIVATE, group.getIsPrivate());
                intent.putExtra(ShareHelper.Constants.IS_DIALOG, !TextUtils.isEmpty(group.getDialogId()));
                if (!TextUtils.isEmpty(group.getDialogId()))
                    intent.putExtra(ShareHelper.Constants.STR_DIALOG_ID, group.getDialogId());
                // The result is set before finish so the calling screen receives RESULT_OK
                // together with these extras.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            });
        }
        String groupName = group.getName();
        // Unnamed group: the title is a string resource followed by the last code in parentheses,
        // so codes [A, B] give "label (B)"; getCodes must be non-empty here.
        if (groupName == null || groupName.isEmpty()) {
            String groupCodes = holder.itemView.getContext().getString(2131951991);
            groupCodes += " " + "(" + group.getCodes().get(group.getCodes().size() - 1) + ")";
            holder.binding.thirdText.setText(groupCodes);
            holder.binding.secondImage.setColorFilter(ColorSchemeHelper
                    .getMainColor(holder.itemView.getContext()));
            holder.binding.secondImage.setImageResource(2131231066);
            // For unnamed groups the badge stays hidden whatever badgeCount is.
            holder.binding.firstText.setVisibility(View.GONE);
        } else {
            String avatar = group.getAvatar();
            if (avatar != null && !avatar.isEmpty()) {
                // Clearing the filter lets the loaded avatar show in its own colors instead of
                // keeping a tint set on a recycled row.
                holder.binding.secondImage.setColorFilter(null);
                imageLoader.load(holder.binding.secondImage, avatar, group.getPrivateKey(), null);
            } else {
                holder.binding.secondImage.setColorFilter(ColorSchemeHelper
                        .getMainColor(holder.itemView.getContext()));
                // With no avatar, the group's logo icon is shown tinted with the scheme's main
                // color.
                holder.binding.secondImage.setImageResource(IconsHelper.getGroupIcon(group.getLogo()).icon);
            }
            holder.binding.thirdText.setText(group.getName());
            holder.binding.firstText.setText(String.valueOf(badgeCount));
            // The badge is visible only when the count is above zero.
            holder.binding.firstText.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
        }

        // The member count is the size of the list that getDeviceOneLogins returns for the group's
        // members, formatted by AppUtils.
        String deviceCount = AppUtils.formatMembersCount(
                GroupKt.getDeviceOneLogins(group.getMembers()).size(), holder.binding.c.getContext());
        holder.binding.secondText.setText(deviceCount);

        // This layout is visible only for private groups.
        int layoutVisibility = group.getIsPrivate() ? View.VISIBLE : View.GONE;
        holder.binding.layout.setVisibility(layoutVisibility);

        // TextUtils.equals treats two nulls as equal, so a null selectedId also matches a group
        // whose id is null.
        if (TextUtils.equals(selectedId, group.getGroupId())) {
            holder.binding.firstImage.setImageResource(2131231082);
            holder.binding.firstImage.setColorFilter(holder.binding.c.getContext().getColor(2131100861));
        } else {
            holder.binding.firstImage.setImageResource(2131230968);
            holder.binding.firstImage.setColorFilter(holder.binding.c.getContext().getColor(2131099654));
        }
        // The tint is reapplied on every bind, so a change of color scheme shows up as rows are
        // rebound.
        holder.binding.thirdImage.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper
                .getMainColor(holder.itemView.getContext())));
    }

    @Override
    public final int getItemCount() {
        return groups.size();
    }
}
