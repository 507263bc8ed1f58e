/*
 * Tracks soft keyboard visibility on every global layout pass, comparing the root view's visible
 * display frame with the root height. keyboardVisible on the activity holds the last state, so
 * onKeyboardVisibilityChanged fires only when the state flips. For example, on a 2000 px root a
 * visible bottom of 1600 leaves 400, which exceeds 300, so the keyboard counts as shown.
 */
package app.base;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BaseActivity2 activity;

    public KeyboardVisibilityListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        activity.binding.rootView.getWindowVisibleDisplayFrame(rect);
        int height = activity.binding.rootView.getRootView().getHeight();
        // The keyboard counts as shown when it covers more than 15% of the root height.
        if (height - rect.bottom > height * 0.15) {
            if (!activity.keyboardVisible) {
                activity.keyboardVisible = true;
                activity.onKeyboardVisibilityChanged(true);
            }
        } else if (activity.keyboardVisible) {
            activity.keyboardVisible = false;
            activity.onKeyboardVisibilityChanged(false);
        }
    }
}
