/*
 * Click listener for the fullscreen video screen whose kind picks the action: 0 calls the
 * activity's static goBack and any other value calls closeScreen, each given the stored activity.
 */
package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.FullscreenVideoActivity;

import android.view.View;

public final class FullscreenVideoClickListener implements View.OnClickListener {
    public final int kind;
    public final FullscreenVideoActivity activity;

    public FullscreenVideoClickListener(FullscreenVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Kind is fixed at construction, so one instance always performs the same action.
        switch (this.kind) {
            case 0:
                FullscreenVideoActivity.goBack(this.activity);
                break;
            default:
                FullscreenVideoActivity.closeScreen(this.activity);
        }
    }
}
