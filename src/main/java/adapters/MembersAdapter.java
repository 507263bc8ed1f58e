/*
 * Supplies member rows for a RecyclerView. onCreateViewHolder inflates the row binding.
 * onBindViewHolder tints the controls with the theme color, attaches click listeners, builds the
 * battery and last-seen subtitle, sets admin-related visibility and finally delegates to
 * MemberViewHolder.bindUser. onViewRecycled cancels the Picasso load for the avatar. Holders read
 * the adapter's group, image loader, session and master through their adapter field, and the sync
 * click listener appends to pendingMembers.
 */
package adapters;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.User;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemIconBaseBinding;
import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.image.ImageLoadListener;
import app.listener.OnMapModeListener;
import app.group.ui.GroupAddHelpers;
import app.util2.AppUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class MembersAdapter extends RecyclerView.Adapter<MemberViewHolder> {
	public final ImageLoadListener imageLoader;
	public final OnMapModeListener session;
	public final Master master;
	public final MembersView listener;
	/**
	 * bindUser reads group.groupId, so group must be set before any row binds; the admin checks in
	 * onBindViewHolder are skipped while it is null.
	 */
	public Group group;
	public List<User> items;
	/**
	 * Receives logins from the sync click in MemberClickListener mode 1.
	 */
	public final ArrayList<String> pendingMembers = new ArrayList<>();

	/**
	 * The session argument is stored as an OnMapModeListener and supplies the signed-in login used
	 * in the admin checks.
	 */
	public MembersAdapter(ArrayList<User> items, MembersView listener, ImageLoadListener imageLoader, AvatarLoadCallback session, Master master) {
		this.items = items;
		this.listener = listener;
		this.imageLoader = imageLoader;
		this.session = session;
		this.master = master;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(MemberViewHolder holder, int position) {
		User user = items.get(position);

		// The theme color is fetched again for each control rather than reused; every call uses
		// the same holder context.
		int themeColor = ColorSchemeHelper.getThemeColor(holder.getContext());
		holder.binding.iconImage.setBackgroundTintList(ColorStateList.valueOf(themeColor));
		themeColor = ColorSchemeHelper.getThemeColor(holder.getContext());
		holder.binding.overlayImage.setColorFilter(themeColor);
		themeColor = ColorSchemeHelper.getThemeColor(holder.getContext());
		holder.binding.cameraIcon.setColorFilter(themeColor);
		themeColor = ColorSchemeHelper.getThemeColor(holder.getContext());
		holder.binding.progressImage.setColorFilter(themeColor);
		((GradientDrawable) holder.binding.overlayImage.getBackground()).setStroke(AppUtils.dpToPx(holder.binding.getRoot().getContext(), 0.7), ColorSchemeHelper.getThemeColor(holder.getContext()));
		((GradientDrawable) holder.binding.cameraIcon.getBackground()).setStroke(AppUtils.dpToPx(holder.binding.getRoot().getContext(), 0.7), ColorSchemeHelper.getThemeColor(holder.getContext()));
		((GradientDrawable) holder.binding.progressImage.getBackground()).setStroke(AppUtils.dpToPx(holder.binding.getRoot().getContext(), 0.7), ColorSchemeHelper.getThemeColor(holder.getContext()));
		themeColor = ColorSchemeHelper.getThemeColor(holder.getContext());
		holder.binding.cameraImage.setColorFilter(themeColor);
		themeColor = ColorSchemeHelper.getThemeColor(holder.getContext());
		holder.binding.footerText.setTextColor(themeColor);

		// Each of the four action icons gets its own MemberMenuClickListener for this user,
		// distinguished by the action codes 0 to 3.
		holder.binding.overlayImage.setOnClickListener(new MemberMenuClickListener(listener, user, 0));
		holder.binding.cameraIcon.setOnClickListener(new MemberMenuClickListener(listener, user, 1));
		holder.binding.progressImage.setOnClickListener(new MemberMenuClickListener(listener, user, 2));
		holder.binding.checkIcon.setOnClickListener(new MemberMenuClickListener(listener, user, 3));

		// Mode 1 of MemberClickListener is the sync action. It is attached to the footer, which
		// bindUser shows only for unsynchronized members.
		MemberClickListener sync = new MemberClickListener(holder, user, listener, 1);
		holder.binding.footerLayout.setOnClickListener(sync);

		holder.bindName(user);

		// battery is reused: it first holds the percentage and then the drawable id. Above 70
		// gives battery_04, 31 to 70 gives battery_03, and 30 or less gives battery_02, so 50 maps
		// to battery_03.
		int battery = user.getBattery();

		if (battery > 70) {
			battery = R.drawable.battery_04;
		} else {
			battery = battery > 30 ? R.drawable.battery_03 : R.drawable.battery_02;
		}
		// The percentage is read again from the user because battery now holds a resource id.
		String subtitle = user.getBattery() + "%";

		long delta = System.currentTimeMillis() - user.getLastUpdated().getTime();

		// Members not seen recently show the time of their last update
		if (delta > 60 * (1500L) || !user.isOnline()) {
			// This branch runs when delta is over 60 × 1500 = 90000 ms or the user is offline. The
			// own row ("master") keeps the plain percentage and shows the separator. Other rows
			// get a bullet, a label and the formatted last-update time, and hide the separator.
			if (TextUtils.equals(user.getLogin(), "master")) {
				holder.binding.separatorView.setVisibility(View.VISIBLE);
			} else {
				subtitle = GroupAddHelpers.builderOf2(subtitle, " \u2022 ")
						.append(holder.getContext().getString(R.string.list_member_last_updated))
						.append(" ")
						.append(AppUtils.formatDateTime(user.getLastUpdated()))
						.toString();

				holder.binding.separatorView.setVisibility(View.GONE);
			}
		} else {
			holder.binding.separatorView.setVisibility(View.VISIBLE);
		}
		holder.binding.batteryImage.setImageResource(battery);
		holder.binding.subtitleText.setText(subtitle);

        // The own row hides the overlay and progress icons. Progress shows only for a child member
        // when the signed-in master is not a child.
        if (TextUtils.equals(user.getLogin(), "master")) {

            holder.binding.overlayImage.setVisibility(View.GONE);
            holder.binding.progressImage.setVisibility(View.GONE);

        } else {

            holder.binding.overlayImage.setVisibility(View.VISIBLE);
            holder.binding.progressImage.setVisibility((user.isChild() && !holder.adapter.master.isChild()) ? View.VISIBLE : View.GONE);
        }

		if (holder.adapter.group != null) {
			// The own row is listed under the login "master", so its real login comes from the
			// session before it is compared with the group admin.
			String data = TextUtils.equals(user.getLogin(), "master") ? holder.adapter.session.getMasterLogin() : user.getLogin();

			int visibility = TextUtils.equals(data, holder.adapter.group.getAdmin()) ? View.VISIBLE : View.GONE;
			holder.binding.titleText.setVisibility(visibility);

			// The check icon appears on other members' rows only when the signed-in user is the
			// group admin.
			visibility =
					TextUtils.equals(holder.adapter.session.getMasterLogin(), holder.adapter.group.getAdmin())
							&& !TextUtils.equals("master", user.getLogin()) ? View.VISIBLE : View.GONE;

			holder.binding.checkIcon.setVisibility(visibility);
		}
		holder.binding.rootLayout.setPadding(0, 0, 0, 0);

        // bindUser runs last, so an unsynced member overrides the label, separator and icon set
        // above.
        holder.bindUser(user);

		holder.binding.executePendingBindings();
	}

	@Override
	public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MemberViewHolder(this, ItemIconBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onViewRecycled(MemberViewHolder holder) {
		// Cancelling the pending load and clearing the drawable keeps a late image from landing in
		// a recycled row.
		Picasso.get()
				.cancelRequest(holder.binding.iconImage);
		holder.binding.iconImage.setImageDrawable(null);
	}
}
