/*
 * Runs one of three fullscreen-image actions chosen by kind: 0 applies a fixed set of system UI
 * visibility flags to the activity's content view, 1 shows the action bar and the controls, and
 * any other value hands off to the activity's hideControls.
 */
package app.ui.listeners;

import android.view.View;
import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;

import androidx.appcompat.app.ActionBar;

public final class FullscreenRunnable implements Runnable {
    public final int kind;
    public final FullscreenImageActivity activity;

    public FullscreenRunnable(FullscreenImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.contentView.setSystemUiVisibility(4871);
                break;

            case 1:
                ActionBar actionBar = this.activity.getSupportActionBar();
                // getSupportActionBar can return null when there is no action bar, so show is
                // guarded, but the controls are made visible either way.
                if (actionBar != null) {
                    actionBar.show();
                }

                this.activity.controlsView.setVisibility(View.VISIBLE);
                break;

            default:
                this.activity.hideControls();
        }

    }
}
