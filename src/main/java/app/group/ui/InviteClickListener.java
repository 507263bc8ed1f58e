/*
 * Click handler for the invite screen: action 0 shares the current invite code as text, and action
 * 1 asks for a new code with the forced flag set.
 */
package app.group.ui;

import ai.myfamily.android.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.common.NotificationHelper;

public final class InviteClickListener implements View.OnClickListener {
    public final int            action;
    public final InviteFragment fragment;

    public InviteClickListener(InviteFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final InviteFragment inviteFragment = this.fragment;
        switch (action) {
            case 0:
                String str = inviteFragment.inviteCode;
                // Sharing does nothing until InviteObserver has stored a code.
                if (str != null && !str.isEmpty()) {
                    String string = inviteFragment.getString(R.string.f_invite_txt_share, new Object[]{inviteFragment.inviteCode, inviteFragment.group.getName()});
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", string);
                    try {
                        inviteFragment.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        NotificationHelper.logWarning("InviteFragment", e);
                        return;
                    }
                } else {
                    return;
                }
            default:
                // forced=true asks for a new code even when one was loaded recently; the result
                // arrives in InviteObserver action 1.
                inviteFragment.fetchInviteCode(true, false);
                return;
        }
    }
}
