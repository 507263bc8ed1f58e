/*
 * Lists OldUser entries for the place add/edit screen, one row each with an avatar, a name and an
 * optional checkbox. A user's name and avatar show only when isUserSynchronized holds for the
 * owner's login and key; otherwise the row shows the unknown text and a generic icon. The checkbox
 * reflects whether the user's login is in selectedLogins, and its clicks go to a UserClickListener
 * bound to the fragment.
 */
package ai.myfamily.android.view.adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.databinding.ItemPlaceUserBinding;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class UserRvAdapter extends RecyclerView.Adapter<UserRvAdapter.ViewHolder> {

    public ArrayList users;

    /**
     * Holds logins, not user objects. Membership is tested with contains, so equal strings match.
     */
    public ArrayList selectedLogins = new ArrayList();

    public final AddEditPlaceFragment fragment;

    public interface OnItemClickListener {
    }

    public final boolean showCheckboxes;

    public final String ownerLogin;

    public final String ownerKey;

    public final int mode;

    public UserRvAdapter(ArrayList objects, AddEditPlaceFragment fragment,
                         int mode, boolean showCheckboxes, String ownerLogin, String ownerKey) {
        // The list reference is kept as given, so later changes to it show up in rows bound
        // afterwards.
        this.users = objects;
        this.fragment = fragment;
        this.mode = mode;
        this.showCheckboxes = showCheckboxes;
        this.ownerLogin = ownerLogin;
        this.ownerKey = ownerKey;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPlaceUserBinding binding = ItemPlaceUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int p) {
        OldUser item = (OldUser) users.get(p);
        boolean isChecked = selectedLogins.contains(((OldUser) users.get(p)).getLogin());

        // With no fragment, no click listener is set on the checkbox.
        if (fragment != null)
            holder.binding.checkBox.setOnClickListener(new UserClickListener(holder, fragment, item));

        // Tints the current drawable of the avatar background, which for a state-based background
        // is the drawable for the present state.
        Utils.tintDrawable(holder.binding.imageView.getBackground().getCurrent(),
                ColorStateList.valueOf(ColorSchemeHelper.getMainColor(holder.binding.getRoot().getContext())));

        if (item.isUserSynchronized(ownerLogin, ownerKey)) {
            holder.binding.textView.setText(Utils.textOrNone(holder.binding.getRoot().getContext(), item.name));
            Utils.loadAvatarImage(holder.binding.getRoot().getContext(), holder.binding.imageView, item.avatarUrl, item.privateKey, true,
                    new AvatarOptions.Size2(14));
        } else {
            holder.binding.textView.setText(R.string.unknown);
            holder.binding.imageView.setImageResource(R.drawable.ic_place_user);
        }

        if (showCheckboxes) {
            holder.binding.checkBox.setVisibility(View.VISIBLE);
            // The checked state is set on every bind so a recycled row doesn't keep a previous
            // user's tick.
            holder.binding.checkBox.setChecked(isChecked);

        } else {
            holder.binding.checkBox.setVisibility(View.GONE);
        }

        holder.binding.checkBox.setButtonTintList(
                ColorStateList.valueOf(ColorSchemeHelper.getMainColor(holder.binding.getRoot().getContext())));

        // Applies pending binding changes now rather than on the next frame, so the row is
        // complete before it is measured.
        holder.binding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemPlaceUserBinding binding;

        public ViewHolder(ItemPlaceUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
