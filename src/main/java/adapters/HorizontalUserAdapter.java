/*
 * Binds users into an endlessly scrolling horizontal strip. The item count is effectively
 * unbounded, and each position is mapped back onto the user list by remainder, so the list
 * repeats. HorizontalUserViewHolder carries the binding and this adapter, and onBindViewHolder
 * reads shared settings such as itemWidth, currentLogin, syncKey and resolver through that
 * reference. Each bind resets the icons, padding and color filters it touches, because recycled
 * rows keep the state of whichever user they showed before.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.CircleListItemBinding2;
import app.calendar.ColorSchemeHelper;
import app.calendar.PermissionChecker;
import app.listeners.DispatchingClickListener;
import app.util2.AppUtils;
import app.image.ImageLoadListener;
import app.viewmodel.UserViewModel;

import androidx.core.content.ContextCompat;

public final class HorizontalUserAdapter extends RecyclerView.Adapter {
    public final String myLogin;
    public final String syncKey;
    public final ListMembersFragmentHolder listener;
    public final ImageLoadListener imageLoader;
    /**
     * Width in pixels for each item; 0 means no width was set, and binding falls back to 120 dp.
     */
    public int itemWidth = 0;
    /**
     * Looks up parent avatars and keys; while it is null, parent avatars stay hidden.
     */
    public UserViewModel resolver;
    public List users;
    /**
     * Login that gets the current-user mark; with the empty default, an entry whose login is empty
     * also matches.
     */
    public String currentLogin = "";

    public HorizontalUserAdapter(List list, ListMembersFragmentHolder mapController, String myLogin, String syncKey, ImageLoadListener imageLoadListener) {
        this.users = list;
        this.listener = mapController;
        this.myLogin = myLogin;
        this.syncKey = syncKey;
        this.imageLoader = imageLoadListener;
    }

    @Override
    public final int getItemCount() {
        // Reports the largest int so the strip can scroll almost without end; positions past the
        // list wrap in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalUserViewHolder userHolder = (HorizontalUserViewHolder) holder;
        // With no users there is nothing to wrap onto, so the row is left as it was.
        if (this.users.size() == 0) return;

        // The remainder maps the unbounded position onto the list: with 3 users, position 7 gives
        // 7 % 3 = 1, the second user.
        User user = (User) this.users.get(position % this.users.size());
        CircleListItemBinding2 b = userHolder.binding;
        // This is the same instance as this, since onCreateViewHolder passes itself to each
        // holder.
        HorizontalUserAdapter adapter = userHolder.adapter;

        // ✅ Динамическая ширина
        if (adapter.itemWidth != 0) {
            b.itemLayout.setLayoutParams(new ViewGroup.LayoutParams(adapter.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            b.itemLayout.setLayoutParams(new ViewGroup.LayoutParams(AppUtils.dpToPx(b.getRoot().getContext(), 120.0), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // ✅ Клик по элементу
        if (listener != null) {
            // Set only when a listener exists, so without one a recycled row keeps any listener
            // from an earlier bind.
            b.getRoot().setOnClickListener(new DispatchingClickListener(7, listener, user));
        }

        // ✅ Цвет фона иконки GPS
        AppUtils.tintDrawable(b.locationWarningIcon.getBackground(), ColorStateList.valueOf(Color.parseColor("#ff9800")));

        // ✅ Иконка GPS
        boolean isLocationDenied = PermissionChecker.isAnyLocationDenied(user.getPermissions(), user.getSystem());
        // Unsynchronized users with a login have this icon hidden again below.
        b.locationWarningIcon.setVisibility(isLocationDenied ? View.VISIBLE : View.GONE);

        // ✅ Плейсхолдер
        boolean showPlaceholder = (user.getAvatarUrl() == null || user.getAvatarUrl().isEmpty())
                && (user.getName() == null || user.getName().isEmpty())
                && user.getLogin().equals(adapter.myLogin);
        // The placeholder appears only for the own entry that has neither an avatar URL nor a
        // name.
        b.placeholderIcon.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);

        // ✅ Отметка текущего пользователя
        boolean isCurrentUser = user.getLogin().equals(adapter.currentLogin);
        b.currentUserIcon.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);

        // ✅ Фон аватара
        AppUtils.tintDrawable(b.avatarImage.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(b.getRoot().getContext())));

        // ✅ --- ЛОГИКА АВАТАРА ---
        if (user.getLogin().isEmpty()) {
            // Иконка (+)
            int padding = AppUtils.dpToPx(b.getRoot().getContext(), 16.0);
            b.avatarImage.setPadding(padding, padding, padding, padding);
            b.avatarImage.setImageDrawable(ContextCompat.getDrawable(b.getRoot().getContext(), R.drawable.plus_icon));
            b.avatarImage.setColorFilter(Color.WHITE);
            // Applied after the theme tint above, so gray replaces it for the empty-login entry.
            AppUtils.tintDrawable(b.avatarImage.getBackground().getCurrent(), ColorStateList.valueOf(ContextCompat.getColor(b.getRoot().getContext(), R.color.Gray)));
        } else {
            // Обычный пользователь
            b.avatarImage.setPadding(0, 0, 0, 0);
            // Padding and color filter are undone because a recycled row may still carry the
            // plus-icon look.
            b.avatarImage.clearColorFilter();
            boolean synced = user.isUserSynchronized(adapter.syncKey, adapter.myLogin);

            if (!synced) {
                // ❌ Не синхронизирован
                b.childIcon.setVisibility(View.GONE);
                b.locationWarningIcon.setVisibility(View.GONE);
                b.avatarImage.setImageResource(R.drawable.ic_no_avatar_white);
            } else {
                // ✅ Синхронизирован
                b.childIcon.setVisibility(user.isChild() ? View.VISIBLE : View.GONE);
                // Only synchronized users get their avatar loaded, passing their private key.
                adapter.imageLoader.loadImage(b.avatarImage, user.avatarUrl, user.getPrivateKey(), Boolean.TRUE);
            }
        }

        // ✅ Аватар-родитель
        if (user.getParent() != null && !user.getParent().isEmpty()) {
            UserViewModel resolver = adapter.resolver;
            if (resolver != null) {
                String avatarUrl = resolver.userLiveData.resolveAvatarUrl(user.getParent());
                b.parentAvatarImage.setVisibility(View.VISIBLE);

                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    adapter.imageLoader.loadImage(b.parentAvatarImage, avatarUrl, adapter.resolver.getPrivateKeyFor(user.getParent()), Boolean.FALSE);
                    b.parentAvatarImage.setColorFilter(null);
                } else {
                    // A parent without a resolvable avatar URL is still shown, as a generic icon
                    // tinted with the theme color.
                    b.parentAvatarImage.setImageResource(R.drawable.ic_no_avatar);
                    b.parentAvatarImage.setColorFilter(ColorSchemeHelper.getThemeColor(b.getRoot().getContext()));
                }
            } else {
                b.parentAvatarImage.setVisibility(View.GONE);
            }
        } else {
            b.parentAvatarImage.setVisibility(View.GONE);
        }

        // ✅ Цвет темы для элементов
        b.placeholderIcon.setColorFilter(ColorSchemeHelper.getThemeColor(b.getRoot().getContext()));
        b.currentUserIcon.setColorFilter(ColorSchemeHelper.getThemeColor(b.getRoot().getContext()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CircleListItemBinding2 b = (CircleListItemBinding2) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_horizontal_user, parent, false);
        // Each holder keeps this adapter so binding can reach its settings.
        return new HorizontalUserViewHolder(this, b);
    }
}
