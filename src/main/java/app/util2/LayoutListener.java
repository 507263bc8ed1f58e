/*
 * Watches global layout passes and, for kind 0, works out the on-screen keyboard height for a
 * KeyboardPopup and reports it through onKeyboardHeightChanged. The height is the gap between the
 * full display height and the bottom of the window's visible frame.
 */
package app.util2;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;


/**
 * Global-layout listener; kind fixes the type target must have: 0 KeyboardPopup (the only kind
 * built). A mismatched pair throws ClassCastException on the first layout pass.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;
    public LayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        boolean isVisible;
        switch (kind) {
            case 0:
                KeyboardPopup keyboardPopup = (KeyboardPopup)target;
                // Without a content view there is no visible frame to measure, so the pass is
                // skipped and no height is reported.
                if (keyboardPopup.contentView != null) {
                    Point size = new Point();
                    Activity activity = keyboardPopup.activity;
                    activity.getWindowManager().getDefaultDisplay().getSize(size);
                    Rect frame = new Rect();
                    keyboardPopup.contentView.getWindowVisibleDisplayFrame(frame);
                    int orientation = activity.getResources().getConfiguration().orientation;
                    // Example: display height 2000 and visible frame bottom 1200 give h = 800, the
                    // part of the screen covered below the visible area.
                    int h = size.y - frame.bottom;
                    // A zero gap reports 0, telling the popup the keyboard is hidden.
                    if (h == 0) {
                        keyboardPopup.onKeyboardHeightChanged(0);
                    } else {
                        // Portrait and landscape both pass the same h unchanged.
                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            keyboardPopup.onKeyboardHeightChanged(h);
                        else {
                            keyboardPopup.onKeyboardHeightChanged(h);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
};
