/*
 * Runs deferred work for the first-group screen, picked by the type fixed at construction. Type 0
 * records the panel root's Y position and height into the activity, type 1 shows the keyboard
 * popup, and any other type leaves for SelectGroupActivity. Deferring matters because view
 * positions and sizes are only meaningful after layout, and a popup needs an attached window.
 */
package app.listeners;

import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.util2.KeyboardPopup;

public final class FirstGroupRunnable implements Runnable {
    public final int type;

    public FirstGroupRunnable(FirstGroupActivity activity, int switchingField) {
        this.type = switchingField;
        this.activity = activity;
    }

    public final FirstGroupActivity activity;


    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FirstGroupActivity current = this.activity;
                int mode = FirstGroupActivity.defaultMode;

                current.slideOffset = current.groupBinding.getRoot().getY();
                current.panelHeight = current.groupBinding.getRoot().getHeight();
                break;
            case 1:
                KeyboardPopup popup;
                popup = this.activity.eventBridge;

                if (!popup.isShowing()) {
                    View root = popup.rootView;
                    // Without a window token the popup cannot be shown, so the show is skipped
                    // here rather than retried.
                    if (root.getWindowToken() != null) {
                        popup.setBackgroundDrawable(new ColorDrawable(0));
                        popup.showAtLocation(root, 0, 0, 0);
                    }
                }
                break;
            default:
                current = this.activity;
                mode = FirstGroupActivity.defaultMode;

                // Same guard as the click path: clearing animateEnabled first means this runnable
                // and a click cannot both launch the next screen.
                if (current.animateEnabled) {
                    current.animateEnabled = false;
                    current.startActivity(new Intent(current, SelectGroupActivity.class));
                    current.finish();
                }
        }
    }
}
