/*
 * Lists users vertically, optionally with checkboxes. Each bind takes the row's user by position
 * and shows either a name and avatar or a not-synchronized placeholder. It sets the checkbox from
 * selectedLogins, which holds logins rather than users. Checkbox clicks go to the listener through
 * MemberClickListener; nothing in this adapter changes selectedLogins.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.crypto.MultiActionHandler;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.CompoundButtonCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.UserItemBindingBase2;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;

public final class PlaceUserAdapter extends RecyclerView.Adapter {
    public List items;

    public final OnMemberSelectedListener listener;
    public final int type;
    public final boolean selectable;
    /**
     * Logins of checked users; a row is checked when its user's login is in this list, compared
     * with equals.
     */
    public List selectedLogins = new ArrayList();
    public final String syncKey;
    public final String currentLogin;

    public PlaceUserAdapter(ArrayList arrayList, OnMemberSelectedListener databaseModule, int type, boolean selectable, String syncKey, String currentLogin) {
        this.items = arrayList;
        this.listener = databaseModule;
        this.type = type;
        this.selectable = selectable;
        this.syncKey = syncKey;
        this.currentLogin = currentLogin;
    }

    @Override
    public final int getItemCount() {
        // The size follows items directly, so replacing the public items list needs a refresh call
        // from outside.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaceUserViewHolder userHolder = (PlaceUserViewHolder) holder;
        AbstractUser user = (AbstractUser) this.items.get(position);

        // Проверка, выбран ли пользователь
        boolean isSelected = this.selectedLogins.contains(((AbstractUser) this.items.get(position)).getLogin());

        UserItemBindingBase2 b = userHolder.binding;

        // Нажатие на чекбокс
        if (this.listener != null) {
            // Wired only when a listener exists; the holder and the user go along with the click.
            b.userCheckbox.setOnClickListener(new MemberClickListener(userHolder, this.listener, user, 3));
        }

        // Цвет фона аватара
        AppUtils.tintDrawable(b.userAvatar.getBackground().getCurrent(),
                ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(b.getRoot().getContext())));

        // ✅ Проверяем, синхронизирован ли пользователь
        PlaceUserAdapter adapter = userHolder.adapter;
        // Synchronization is checked against the sync key and this list's current login.
        boolean synced = user.isUserSynchronized(adapter.syncKey, adapter.currentLogin);

        if (!synced) {
            // ✅ не синхронизирован
            b.userName.setText(R.string.txt_members_no_req_sync);
            b.userAvatar.setImageResource(R.drawable.ic_no_avatar_white);

        } else {
            // ✅ синхронизирован — обычное отображение
            b.userName.setText(AppUtils.getNameOrDefault(b.getRoot().getContext(), user.getName()));

            // Загрузка аватара синхронизированного пользователя
            AppUtils.loadAvatar(b.getRoot().getContext(), b.userAvatar, user.avatarUrl, user.getPrivateKey(), true, new MultiActionHandler(18));

        }

        // Отображение чекбокса
        if (adapter.selectable) {
            b.userCheckbox.setVisibility(View.VISIBLE);
            // The checked state is set on every bind so a recycled row does not keep another
            // user's tick.
            b.userCheckbox.setChecked(isSelected);
        } else {
            b.userCheckbox.setVisibility(View.GONE);
        }

        // Цвет чекбокса в соответствии с темой
        CompoundButtonCompat.setButtonTintList(b.userCheckbox, ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(b.getRoot().getContext())));
        // Forces pending data-binding updates to apply now, before the row is drawn, rather than
        // on a later frame.
        b.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        UserItemBindingBase2 b = (UserItemBindingBase2) DataBindingUtil.inflate(inflater, R.layout.item_place_user, parent, false);
        return new PlaceUserViewHolder(this, b);
    }
}
