/*
 * Binds user avatars into a horizontal RecyclerView that reports Integer.MAX_VALUE items and maps
 * each position back onto users with a modulo, so the strip keeps cycling. The owner fills the
 * public fields before binding: users and avatarLoader are read on every bind. Without fragment no
 * click listener is set, and without viewModel the parent badge is hidden. Each bind resets the
 * visibility, padding and color filters of the badge images, since holders are recycled between
 * different users. Each holder saves the avatar's inflated padding so a bind can restore it after
 * the group-icon case enlarges it.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.helpers.QualityHelper;
import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.databinding.ItemHorizontalUserBinding;
import ai.myfamily.android.view.fragments.users.AvatarLoader;
import ai.myfamily.android.view.fragments.users.ListMembersFragment;
import ai.myfamily.android.viewmodel.UserViewModel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class HorizontalUserRvAdapter extends RecyclerView.Adapter<HorizontalUserRvAdapter.ViewHolder> {
    /**
     * Source list. It may be empty; binds then draw nothing, while the reported count stays
     * Integer.MAX_VALUE.
     */
    public ArrayList<OldUser> users;
    public AvatarLoader avatarLoader;

    public ListMembersFragment fragment;
    /**
     * Login of the signed-in user. It is compared with each user's login to decide fifthImage, and
     * it is passed with sessionKey to isUserSynchronized.
     */
    public String currentLogin;
    /**
     * Login whose row shows fourthImage. A null value matches nobody, because equals returns false
     * for null.
     */
    public String selectedLogin;
    public String sessionKey;
    /**
     * Row width in pixels. The value 0 keeps the 120dp default chosen in onBindViewHolder.
     */
    public int itemWidth = 0;
    public UserViewModel viewModel;

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHorizontalUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_horizontal_user, parent, false, null);
        return new ViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Returning here is required because the modulo below would divide by zero on an empty
        // list.
        if (users.size() == 0) {
            return;
        }
        // Maps the endless position onto the list. For example, with 3 users, position 7 gives 7 %
        // 3 = 1, which is the second user.
        final OldUser user = users.get(position % users.size());
        if (itemWidth != 0) {
            holder.binding.layout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.binding.layout.setLayoutParams(new ViewGroup.LayoutParams(
                    Utils.dpToPx(120, holder.binding.getRoot().getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Rows get a click listener only when fragment is set.
        if (fragment != null) {
            holder.binding.getRoot().setOnClickListener(new PlaceClickListener(2, fragment, user));
        }
        Utils.tintDrawable(holder.binding.secondImage.getBackground(), ColorStateList.valueOf(Color.parseColor("#FF9800")));
        // Shown when the QualityHelper check on the user's permissions and system is true. The
        // unsynchronized branch below can still hide it again.
        if (QualityHelper.isLocationRelatedMissing(user.permissions, user.system)) {
            holder.binding.secondImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.secondImage.setVisibility(View.GONE);
        }

        // Shown only on the current user's own row, and only while that user has neither an avatar
        // URL nor a name.
        if ((user.avatarUrl == null || user.avatarUrl.isEmpty()) &&
                (user.name == null || user.name.isEmpty()) && user.getLogin().equals(currentLogin)) {
            holder.binding.fifthImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.fifthImage.setVisibility(View.GONE);
        }


        if (user.getLogin().equals(selectedLogin)) {
            holder.binding.fourthImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.fourthImage.setVisibility(View.GONE);
        }
        // color
        Utils.tintDrawable(holder.binding.firstImage.getBackground().getCurrent(),
                ColorStateList.valueOf(ColorSchemeHelper.getMainColor(holder.binding.getRoot().getContext())));

        // An empty login draws a generic group icon with 16dp padding and a white filter. Its dark
        // gray background tint replaces the main color applied just above.
        if (user.getLogin().isEmpty()) {
            int padding = Utils.dpToPx(16, holder.binding.getRoot().getContext());
            holder.binding.firstImage.setPadding(padding, padding, padding, padding);
            int resid = R.drawable.ic_group_unfilled_60dp;
            holder.binding.firstImage.setImageDrawable(holder.binding.getRoot().getContext()
                    .getDrawable(resid));
            holder.binding.firstImage.setColorFilter(Color.WHITE);
            holder.binding.thirdImage.setVisibility(View.GONE);
            Utils.tintDrawable(holder.binding.firstImage.getBackground().getCurrent(),
                    ColorStateList.valueOf(holder.binding.getRoot().getContext().getColor(R.color.colorDarkgray)));
        } else {
            // Restores the padding saved in the holder, undoing the 16dp a recycled holder may
            // carry from an empty-login row. The white filter is cleared for the same reason.
            holder.binding.firstImage.setPadding(holder.firstImagePadding[0], holder.firstImagePadding[1],
                    holder.firstImagePadding[2], holder.firstImagePadding[3]);
            holder.binding.firstImage.setColorFilter(null);
            // Synchronized users get their avatar loaded with their private key, and thirdImage
            // marks children. Other users get a placeholder icon and lose both the thirdImage and
            // secondImage badges.
            if (user.isUserSynchronized(sessionKey, currentLogin)) {
                holder.binding.thirdImage.setVisibility(user.isChild ? View.VISIBLE : View.GONE);
                avatarLoader.load(holder.binding.firstImage, user.avatarUrl, user.privateKey, true);

            } else {
                holder.binding.thirdImage.setVisibility(View.GONE);
                holder.binding.secondImage.setVisibility(View.GONE);
                holder.binding.firstImage.setImageResource(R.drawable.ic_account_circle_60dp);
            }
        }

        // The parent badge needs a non-empty parent and a viewModel to look up the parent's avatar
        // URL and key. When there is no avatar, it falls back to an add icon tinted with the main
        // color.
        if (user.parent != null && !user.parent.isEmpty()) {
            if (viewModel != null) {
                String parentLogin = user.parent;
                String parentAvatar = viewModel.userRepository.getAvatarUrl(parentLogin);
                holder.binding.sixthImage.setVisibility(View.VISIBLE);
                if (parentAvatar != null && !parentAvatar.isEmpty()) {
                    avatarLoader.load(holder.binding.sixthImage, parentAvatar, viewModel.userRepository.getPrivateKey(user.parent), false);
                    // Clears the tint a recycled holder may still have from the add-icon case.
                    holder.binding.sixthImage.setColorFilter(null);
                } else {
                    holder.binding.sixthImage.setImageResource(R.drawable.ic_add_33dp);
                    holder.binding.sixthImage.setColorFilter(ColorSchemeHelper.getMainColor(holder.binding.getRoot().getContext()));
                }
            } else {
                holder.binding.sixthImage.setVisibility(View.GONE);
            }
        } else {
            holder.binding.sixthImage.setVisibility(View.GONE);
        }

        // These two badges are tinted on every bind, whether or not they are visible.
        holder.binding.fifthImage.setColorFilter(ColorSchemeHelper.getMainColor(holder.binding.getRoot().getContext()));
        holder.binding.fourthImage.setColorFilter(ColorSchemeHelper.getMainColor(holder.binding.getRoot().getContext()));

    }

    // Effectively endless list; positions wrap around the users.
    @Override
    public final int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final static int defaultType = 0;
        public final ItemHorizontalUserBinding binding;
        /**
         * Left, top, right and bottom padding of firstImage as inflated, read before any bind
         * changes it.
         */
        private final int[] firstImagePadding;

        public ViewHolder(ItemHorizontalUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.firstImagePadding = new int[]{binding.firstImage.getPaddingLeft(), binding.firstImage.getPaddingTop(),
                    binding.firstImage.getPaddingRight(), binding.firstImage.getPaddingBottom()};
        }
    }

    public interface OnItemClickListener {
    }
}
