/*
 * Runs a small UI step chosen by kind: kind 0 resets the chat activity's attachment view, and any
 * other kind asks the input method to show the keyboard for a view.
 */
package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class ChatViewTask implements Runnable {

    private final KeyEvent.Callback target;
    private final int kind;
    private final boolean force;

    public ChatViewTask(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
        this.force = false;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // For kind 0 the target must be a ChatActivity, and for other kinds a View; the
                // casts throw ClassCastException otherwise.
                ChatActivity activity = (ChatActivity) target;
                if (force) {
                    activity.resetAttachmentView();
                    activity.initialCount++;
                } else {
                    activity.resetAttachmentView();
                }
                break;
            }
            default: {
                View view = (View) target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                break;
            }
        }
    }
}
