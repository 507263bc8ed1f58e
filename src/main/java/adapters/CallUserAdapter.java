/*
 * Binds a list of VoIP peers to rows inflated from item_call_user, in one of two modes fixed at
 * construction by showCallState. Each bind first sets the menu icon, name, avatar and location
 * text from the peer's permissions and sync state. It then hides all four action icons and reveals
 * only those that the mode and the peer's state call for. In call-state mode that is a badge or
 * back icon driven by selectedLogins; otherwise it is a status line, a coloured footer icon and a
 * microphone indicator. The caller fills selectedLogins and locationVisibility, and rows pick up
 * changes only when rebound.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.voip.VoipPeerInfo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainMenuBaseBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.PermissionChecker;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CallUserAdapter extends RecyclerView.Adapter {
    /**
     * Backing list: its size is the row count and each position indexes it directly, so it must
     * not change without notifying the adapter.
     */
    public List<VoipPeerInfo> users;
    /**
     * May be null; because it is final, either every row gets click handlers or none does.
     */
    public final UserClickListener listener;
    /**
     * Chooses the mode for every row: true shows rootLayout and the call controls, false shows
     * countText with a per-peer status.
     */
    public final boolean showCallState;
    /**
     * Logins marked for calling, read only in call-state mode for peers not already connected or
     * connecting; compared with TextUtils.equals, so null entries do not throw.
     */
    public ArrayList<String> selectedLogins = new ArrayList<>();
    /**
     * Maps a login to a flag: a row shows the peer's address only when its login maps to true, and
     * shows the hidden-location text when the key is absent or false.
     */
    public final HashMap<String, Boolean> locationVisibility = new HashMap<>();

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up on rebind.
     */
    public CallUserAdapter(ArrayList<VoipPeerInfo> users, UserClickListener callback, boolean showCallState) {
        this.users = users;
        this.listener = callback;
        this.showCallState = showCallState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        // attachToRoot is false because RecyclerView adds the row itself; the cast needs
        // item_call_user's binding class to be MainMenuBaseBinding.
        MainMenuBaseBinding binding = (MainMenuBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_call_user, viewGroup, false);

        return new CallUserViewHolder(this, binding);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CallUserViewHolder userHolder = (CallUserViewHolder)holder;

        VoipPeerInfo userInfo = users.get(position);

        // Устанавливаем слушатели событий
        if (listener != null) {
            // The footer icon gets a MemberClickListener holding the holder; the badge and back
            // icons get VoipClickListeners that differ only in their last argument, 0 or 1.
            userHolder.binding.footerIcon.setOnClickListener(new MemberClickListener(userHolder, listener, userInfo, 0));
            userHolder.binding.badgeIcon.setOnClickListener(new VoipClickListener(listener, userInfo, 0));
            userHolder.binding.backIcon.setOnClickListener(new VoipClickListener(listener, userInfo, 1));
        }

        // показываем кнопку меню если не расшарено
        if (PermissionChecker.isAnyLocationDenied(userInfo.user.getPermissions(), null))
            userHolder.binding.menuIcon.setVisibility(View.VISIBLE);
        else
            userHolder.binding.menuIcon.setVisibility(View.GONE);

        // синхронизировали пользователя
        if (userInfo.isSynchronized) {
            // Only child users get the share icon here; unsynchronized peers and non-call mode
            // hide it again further down.
            userHolder.binding.shareIcon.setVisibility(userInfo.user.isChild() ? View.VISIBLE : View.GONE);

            // устанавливаем имя нашего контакта
            String userName = AppUtils.getNameOrDefault(userHolder.binding.getRoot().getContext(), userInfo.user.getName());

            userHolder.binding.subtitleText.setText(userName);

            // устанавливаем аватар пользователя
            AppUtils.loadAvatar(userHolder.binding.getRoot().getContext(), userHolder.binding.searchIcon,
                    userInfo.user.avatarUrl, userInfo.user.getPrivateKey(), true, new MultiActionHandler(14));

            // включаем кнопку и окрашиваем её в зелёный
            userHolder.binding.backIcon.setEnabled(true);
            // The back icon is enabled and tinted here, but its visibility is decided later: the
            // reset below hides it, and only call-state mode shows it again, for peers not
            // connected or connecting.
            int friendColor = ContextCompat.getColor(userHolder.binding.getRoot().getContext(), R.color.task_green2);
            userHolder.binding.backIcon.setColorFilter(friendColor);

            // Shows the address only for logins mapped to true; a missing key or a false value
            // falls through to the hidden-location text.
            if (locationVisibility.containsKey(userInfo.user.getLogin()) && locationVisibility.get(userInfo.user.getLogin())) {
                // A peer with no last location is given an empty Location so getAddress has an
                // object to call; this writes into the peer's user model, not only the row.
                if (userInfo.user.getLastLocation() == null) userInfo.user.setLastLocation(new Location());

                String address = AppUtils.getAddressOrDefault(userHolder.binding.getRoot().getContext(), userInfo.user.getLastLocation().getAddress());

                userHolder.binding.titleText.setText(address);
            } else
                userHolder.binding.titleText.setText(userHolder.binding.getRoot().getContext().getString(R.string.f_user_profile_txt_hidden_location));

        } else {
            // An unsynchronized peer never shows the menu or share icon, overriding the permission
            // check above, and its back icon is disabled and grey with an empty title.
            userHolder.binding.menuIcon.setVisibility(View.GONE);
            userHolder.binding.shareIcon.setVisibility(View.GONE);
            // выводим что пользователь не синхронизирован
            userHolder.binding.subtitleText.setText(R.string.txt_members_no_req_sync);
            userHolder.binding.searchIcon.setImageResource(R.drawable.ic_no_avatar_white);
            // отключаем кнопку
            userHolder.binding.backIcon.setEnabled(false);
            int disabledColor = ContextCompat.getColor(userHolder.binding.getRoot().getContext(), R.color.LightGray);
            userHolder.binding.backIcon.setColorFilter(disabledColor);
            userHolder.binding.titleText.setText("");
        }

        // The menu icon background gets a fixed colour whatever the theme; the avatar background
        // below takes the theme colour, tinting only the drawable for its current state.
        AppUtils.tintDrawable(userHolder.binding.menuIcon.getBackground(), ColorStateList.valueOf(Color.parseColor("#ff9800")));

        AppUtils.tintDrawable(userHolder.binding.searchIcon.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(userHolder.binding.getRoot().getContext())));

        // Holders are recycled, so all four action icons are hidden first and the branches below
        // turn on only what this row needs; without this a row could keep icons from an earlier
        // peer.
        userHolder.binding.badgeIcon.setVisibility(View.GONE);
        userHolder.binding.footerIcon.setVisibility(View.GONE);
        userHolder.binding.backIcon.setVisibility(View.GONE);
        userHolder.binding.helpIcon.setVisibility(View.GONE);

        // countText and rootLayout are swapped by mode. In non-call mode the menu and share icons
        // are also hidden here, after the sync branch, so this overrides what that branch chose.
        if (showCallState) {
            userHolder.binding.rootLayout.setVisibility(View.VISIBLE);
            userHolder.binding.countText.setVisibility(View.GONE);
        } else {
            userHolder.binding.menuIcon.setVisibility(View.GONE);
            userHolder.binding.shareIcon.setVisibility(View.GONE);
            userHolder.binding.rootLayout.setVisibility(View.GONE);
            userHolder.binding.countText.setVisibility(View.VISIBLE);
        }

        if (showCallState) {
            // у этого пользователя уже идет звонок
            if (userInfo.state == VoipPeerInfo.VoipPeerState.CONNECTED || userInfo.state == VoipPeerInfo.VoipPeerState.CONNECTING) {
                // A peer that is already connected or connecting gets a green badge and no back
                // icon, whatever selectedLogins holds.
                userHolder.binding.badgeIcon.setVisibility(View.VISIBLE);
                userHolder.binding.badgeIcon.setColorFilter(ContextCompat.getColor(userHolder.binding.getRoot().getContext(), R.color.task_green2));
            } else {
                // устанавливаем в каких пользователей звоним
                userHolder.binding.backIcon.setVisibility(View.VISIBLE);

                // A matching login swaps the back icon for a theme-tinted badge, and duplicate
                // entries just repeat the same settings. Example: with selectedLogins [a, b], the
                // peer with login b shows the badge.
                for (String user_login : selectedLogins) {
                    if (TextUtils.equals(userInfo.user.getLogin(), user_login)) {
                        userHolder.binding.badgeIcon.setVisibility(View.VISIBLE);
                        userHolder.binding.backIcon.setVisibility(View.GONE);
                        userHolder.binding.badgeIcon.setColorFilter(ColorSchemeHelper.getThemeColor(userHolder.binding.getRoot().getContext()));
                    }
                }
            }
        } else {
            // Each case shows the footer icon and gives its colour filter and its 1.5 dp stroke
            // the same colour; the cast requires the footer background to be a GradientDrawable.
            // DISCONNECTED and CONNECTING share one status text.
            switch (userInfo.state) {
                case DISCONNECTED:
                case CONNECTING:
                    userHolder.binding.footerIcon.setVisibility(View.VISIBLE);
                    userHolder.binding.countText.setText(R.string.a_voip_status_txt_user_connecting);

                    userHolder.binding.footerIcon.setColorFilter(ColorSchemeHelper.getThemeColor(userHolder.binding.getRoot().getContext()));
                    ((GradientDrawable)userHolder.binding.footerIcon.getBackground()).setStroke(AppUtils.dpToPx(userHolder.binding.getRoot().getContext(), 1.5),
                            ColorSchemeHelper.getThemeColor(userHolder.binding.getRoot().getContext()));
                    break;
                case CALLING:
                    userHolder.binding.footerIcon.setVisibility(View.VISIBLE);
                    userHolder.binding.countText.setText(R.string.a_voip_status_txt_connecting);

                    userHolder.binding.footerIcon.setColorFilter(ColorSchemeHelper.getThemeColor(userHolder.binding.getRoot().getContext()));
                    ((GradientDrawable)userHolder.binding.footerIcon.getBackground()).setStroke(AppUtils.dpToPx(userHolder.binding.getRoot().getContext(), 1.5),
                            ColorSchemeHelper.getThemeColor(userHolder.binding.getRoot().getContext()));
                    break;
                case CONNECTED:
                    userHolder.binding.footerIcon.setVisibility(View.VISIBLE);

                    userHolder.binding.footerIcon.setColorFilter(ContextCompat.getColor(userHolder.binding.getRoot().getContext(), R.color.task_red));
                    ((GradientDrawable)userHolder.binding.footerIcon.getBackground()).setStroke(AppUtils.dpToPx(userHolder.binding.getRoot().getContext(), 1.5),
                            ContextCompat.getColor(userHolder.binding.getRoot().getContext(), R.color.task_red));

                    userHolder.binding.helpIcon.setVisibility(View.VISIBLE);
                    userHolder.binding.countText.setText(R.string.a_voip_status_txt_user_connected);
                    // helpIcon reflects whether this peer sends audio: true gives the enabled mic
                    // drawable on green, false gives the disabled one on red.
                    if (userInfo.mediaState.sendAudio) {
                        userHolder.binding.helpIcon.setImageResource(R.drawable.ic_voip_mic_enabled);
                        AppUtils.tintDrawable(userHolder.binding.helpIcon.getBackground(), ColorStateList.valueOf(ContextCompat.getColor(userHolder.binding.getRoot().getContext(), R.color.task_green2)));
                    } else {
                        userHolder.binding.helpIcon.setImageResource(R.drawable.ic_voip_mic_disabled);
                        AppUtils.tintDrawable(userHolder.binding.helpIcon.getBackground(), ColorStateList.valueOf(ContextCompat.getColor(userHolder.binding.getRoot().getContext(), R.color.task_red)));
                    }
                    break;
            }


            // Only in non-call mode is an admin peer's footer icon half transparent and disabled;
            // other peers get both values reset, because holders are reused.
            if (userInfo.isAdmin) {
                userHolder.binding.footerIcon.setAlpha(0.5f);
                userHolder.binding.footerIcon.setEnabled(false);
            } else {
                userHolder.binding.footerIcon.setAlpha(1.0f);
                userHolder.binding.footerIcon.setEnabled(true);
            }
        }
    }
}
