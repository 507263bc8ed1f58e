/*
 * Handles the invite screen's LiveData values: action 0 decides whether a new selected group needs
 * a new invite code, and action 1 shows the fetched code. A successful fetch sets the code text, a
 * QR image when one can be made, and adds the code to the group, registering the group when
 * addCode returns true. Both outcomes hide the spinner and show the refresh button again.
 */
package app.group.ui;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResInviteCode;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.calendar.ImageHelper;
import app.common.NotificationHelper;

public final class InviteObserver implements Observer {
    public final int            action;
    public final InviteFragment fragment;

    public InviteObserver(InviteFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        final InviteFragment inviteFragment = this.fragment;
        switch (action) {
            case 0:
                Group group = (Group) obj;
                // A null group is ignored.
                if (group != null) {
                    // a new code is fetched for another group, after an hour or when the members changed
                    if (inviteFragment.group == null || !TextUtils.equals(group.getGroupId(), inviteFragment.group.getGroupId()) || inviteFragment.inviteCode == null || inviteFragment.lastRefreshTime < System.currentTimeMillis() - 3600000 || group.getMembers().size() != inviteFragment.group.getMembers().size()) {
                        inviteFragment.lastRefreshTime = System.currentTimeMillis();
                        inviteFragment.group = group;
                        inviteFragment.fetchInviteCode(false, false);
                        return;
                    }
                    // Otherwise only the newer group object is kept, with no network call.
                    inviteFragment.group = group;
                    return;
                }
                return;
            default:
                Bitmap bitmap;
                ApiResponse response = (ApiResponse) obj;
                if (response.getData() != null) {
                    inviteFragment.binding.membersErrorMessage.setVisibility(View.GONE);
                    String code = ((ResInviteCode) response.getData()).code;
                    // A code that cannot be drawn as a QR image still appears as text; only the QR
                    // block is hidden.
                    try {
                        bitmap = ImageHelper.generateQrCode(code);
                    } catch (Exception e) {
                        NotificationHelper.logWarning("InviteFragment", e);
                        bitmap = null;
                    }
                    inviteFragment.inviteCode = code;
                    inviteFragment.binding.inviteQrCodeText.setText(code);
                    if (bitmap != null) {
                        inviteFragment.binding.inviteQrCodeImage.setImageBitmap(bitmap);
                        inviteFragment.binding.inviteQrCodeLayout.setVisibility(View.VISIBLE);
                    } else {
                        inviteFragment.binding.inviteQrCodeLayout.setVisibility(View.GONE);
                    }
                    // When addCode reports a change, the group is registered again through the
                    // view model.
                    if (inviteFragment.group != null && code != null && inviteFragment.group.addCode(code)) {
                        inviteFragment.groupViewModel.registerGroup(inviteFragment.group);
                    }
                    inviteFragment.binding.updateInviteButton.setVisibility(View.VISIBLE);
                    inviteFragment.binding.inviteLoading.setVisibility(View.GONE);
                } else {
                    // Missing data is shown as the no-internet message; the refresh button returns
                    // so the user can try again.
                    inviteFragment.binding.membersErrorMessage.setText(inviteFragment.getString(R.string.no_internet));
                    inviteFragment.binding.membersErrorMessage.setVisibility(View.VISIBLE);
                    inviteFragment.binding.updateInviteButton.setVisibility(View.VISIBLE);
                    inviteFragment.binding.inviteLoading.setVisibility(View.GONE);
                }
                return;
        }
    }
}
