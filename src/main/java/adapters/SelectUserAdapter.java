/*
 * Lists users for a single choice. A user synchronized for groupId gets a name and avatar; any
 * other user gets the not-synchronized text and a placeholder avatar. Each row also has a check
 * icon that is active only when the user's login equals selectedUser's. Taps go to the
 * AvatarLoadCallback through a MemberClickListener. Rows show a new selectedUser only after they
 * are rebound.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.AbstractUser;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserItemBindingBase;
import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class SelectUserAdapter extends RecyclerView.Adapter {
    public final List<AbstractUser> users;
    /**
     * May be null, in which case rows get no click handler.
     */
    public final AvatarLoadCallback listener;
    /**
     * Null means no row is checked; it is matched by login rather than by object, so a different
     * instance with the same login also counts.
     */
    public AbstractUser selectedUser;
    /**
     * Each row's user counts as synchronized when it holds this group's sender key.
     */
    public String groupId;

    public SelectUserAdapter(ArrayList<AbstractUser> users, String groupId, AvatarLoadCallback callback) {
        this.users = users;
        this.listener = callback;
        this.groupId = groupId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        UserItemBindingBase binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_select_user, viewGroup, false);

        return new SelectUserViewHolder(this, binding);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectUserViewHolder userHolder = (SelectUserViewHolder)holder;

        AbstractUser user = users.get(position);

        // Устанавливаем слушатели событий
        if(listener != null) {
            userHolder.binding.getRoot().setOnClickListener(new MemberClickListener(userHolder, listener, user, 2));
        }

        // The avatar background's current-state drawable takes the theme colour on every bind,
        // whether or not the user is synchronized.
        AppUtils.tintDrawable(userHolder.binding.userAvatar.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(userHolder.binding.getRoot().getContext())));

        if(user.isUserSynchronized(userHolder.adapter.groupId)) {
            // устанавливаем имя нашего контакта
            userHolder.binding.userName.setText(AppUtils.getNameOrDefault(userHolder.binding.getRoot().getContext(), user.getName()));

            // устанавливаем аватар пользователя
            AppUtils.loadAvatar(userHolder.binding.getRoot().getContext(), userHolder.binding.userAvatar,
                    user.avatarUrl, user.getPrivateKey(), true, new MultiActionHandler(15));
        } else {
            // выводим что пользователь не синхронизирован
            userHolder.binding.userName.setText(R.string.txt_members_no_req_sync);
            userHolder.binding.userAvatar.setImageResource(R.drawable.ic_no_avatar_white);
        }

        // Example: a selectedUser with login x checks only rows whose user login is x;
        // TextUtils.equals also treats two null logins as equal.
        if(userHolder.adapter.selectedUser != null && TextUtils.equals(userHolder.adapter.selectedUser.getLogin(), user.login)) {
            userHolder.binding.imgCheck.setImageResource(R.drawable.ic_task_active);
        } else {
            userHolder.binding.imgCheck.setImageResource(R.drawable.ic_group_inactive);
        }
        userHolder.binding.imgCheck.setColorFilter(ColorSchemeHelper.getThemeColor(userHolder.binding.getRoot().getContext()));
        // Applies the binding's pending changes now rather than on the next frame, so a recycled
        // row is not drawn with the previous user's data.
        userHolder.binding.executePendingBindings();
    }
}
