/*
 * Binds one group member row, switching between an unsynchronized state, with a refresh or
 * hourglass footer, and a normal state with the avatar, a child badge and the name. bindUser picks
 * the state from the user's sync status for the adapter's group and calls bindName only in the
 * synced case. The adapter also calls bindName directly before it calls bindUser. adapter.group
 * must be non-null when bindUser runs.
 */
package adapters;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemIconBaseBinding;
import app.util.StringUtils;
import app.util2.AppUtils;

public final class MemberViewHolder extends RecyclerView.ViewHolder {
	public final MembersAdapter adapter;
	public final ItemIconBaseBinding binding;

	public MemberViewHolder(MembersAdapter adapter, ItemIconBaseBinding binding) {
		super(binding.getRoot());
		this.adapter = adapter;
		this.binding = binding;
	}

	public Context getContext() {
		return binding.getRoot().getContext();
	}

	public void bindUser(User user) {
		// Unsynced rows hide the content and badge layouts and show the footer, whose click the
		// adapter routes to the sync listener.
		if (!user.isUserSynchronized(adapter.group.groupId)) {
			binding.contentLayout.setVisibility(View.GONE);
			binding.badgeLayout.setVisibility(View.GONE);
			binding.footerLayout.setVisibility(View.VISIBLE);
			binding.footerText.setVisibility(View.VISIBLE);
			binding.cameraImage.setImageResource(R.drawable.ic_refresh);

			// Within an hour of the last update a sync request is still pending
			if (System.currentTimeMillis() < user.lastUpdated.getTime() + 3600000L) {
				// For an update at 10:00 the hourglass stays until 11:00; after that the footer
				// text and the refresh icon come back.
				binding.footerText.setVisibility(View.INVISIBLE);
				binding.cameraImage.setImageResource(R.drawable.ic_hourglass);
			}
			binding.labelText.setText(R.string.txt_members_no_req_sync);
			binding.separatorView.setVisibility(View.GONE);

            binding.iconImage.setImageResource(R.drawable.ic_no_avatar_white);
            binding.badgeImage.setVisibility(View.GONE);
		}
		else {
			// The user's private key is passed to the image loader together with the avatar URL.
			adapter.imageLoader.loadImage(binding.iconImage, user.avatarUrl, user.getPrivateKey(), true);

			binding.contentLayout.setVisibility(View.VISIBLE);
			binding.badgeLayout.setVisibility(View.VISIBLE);
			binding.footerLayout.setVisibility(View.GONE);

			binding.badgeImage.setVisibility(user.isChild() ? View.VISIBLE : View.GONE);
			bindName(user);
		}
	}

	public void bindName(User user) {
		String name = AppUtils.getNameOrDefault(binding.getRoot().getContext(), user.getName());

		// Only the row whose login is the literal "master" gets the self-name suffix, drawn in
		// gray.
		if (TextUtils.equals("master", user.getLogin())) {
			String modeStr = " \u2022 " + binding.getRoot().getContext().getString(R.string.self_name);

			String sb = StringUtils.concatPair(name, modeStr);
			SpannableString strSpann = new SpannableString(sb);

			int index = sb.indexOf(modeStr);

			// The gray span is skipped when the suffix is not found or starts at position 0.
			if (index > 0) {
				strSpann.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.Gray)), index, index + modeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			binding.labelText.setText(strSpann);
		} else {
			binding.labelText.setText(name);
		}
	}
}
