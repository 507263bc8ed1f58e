/*
 * Global layout listener on the provider's popup view that measures the soft keyboard and resizes
 * the FirstGroupActivity root to match. On every layout pass it compares the display height with
 * the bottom of the popup's visible frame. It then sets the root's height from the activity's
 * defaultHeightActivity and its stored keyboardHeight baseline. Nothing changes until the
 * provider's firstGroupActivity field is set.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class KeyboardHeightProvider$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightProvider provider;

    public KeyboardHeightProvider$1(KeyboardHeightProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onGlobalLayout() {
        KeyboardHeightProvider provider = this.provider;
        if (provider.popupView != null) {
            Point size = new Point();
            Activity activity = provider.activity;
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            Rect rect = new Rect();
            provider.popupView.getWindowVisibleDisplayFrame(rect);
            int screenOrientation = activity.getResources().getConfiguration().orientation;
            // The gap below the visible frame, e.g. a display 2000 high with a frame bottom at
            // 1400 gives 600; the value is negative when the frame reaches past the reported
            // display size.
            int keyboardHeight = size.y - rect.bottom;

            // No gap: reset the stored baseline to 0 and restore the full default height.
            if (keyboardHeight == 0) {
                FirstGroupActivity firstGroupActivity = provider.firstGroupActivity;
                if (firstGroupActivity != null) {
                    firstGroupActivity.keyboardHeight = 0;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, firstGroupActivity.defaultHeightActivity);
                    firstGroupActivity.ctxBinding.root.setLayoutParams(params);
                    firstGroupActivity.ctxBinding.root.requestLayout();
                }
            } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                FirstGroupActivity firstGroupActivity = provider.firstGroupActivity;
                if (firstGroupActivity != null) {
                    FrameLayout.LayoutParams params;
                    // Zero was handled above, so this case only catches negative values, which
                    // become the new baseline. A positive height subtracts its distance from that
                    // baseline: with baseline 0 and height 600 the root is default minus 600, and
                    // with baseline -48 it is default minus 648.
                    if (keyboardHeight <= 0) {
                        firstGroupActivity.keyboardHeight = keyboardHeight;
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, firstGroupActivity.defaultHeightActivity);
                    } else {
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (firstGroupActivity.defaultHeightActivity - (keyboardHeight - firstGroupActivity.keyboardHeight)));
                    }
                    firstGroupActivity.ctxBinding.root.setLayoutParams(params);

                    firstGroupActivity.ctxBinding.root.requestLayout();
                }
            } else {
                FirstGroupActivity firstGroupActivity = provider.firstGroupActivity;
                if (firstGroupActivity != null) {
                    FrameLayout.LayoutParams params;
                    if (keyboardHeight <= 0) {
                        firstGroupActivity.keyboardHeight = keyboardHeight;
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, firstGroupActivity.defaultHeightActivity);
                    } else {
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (firstGroupActivity.defaultHeightActivity - (keyboardHeight - firstGroupActivity.keyboardHeight)));
                    }

                    firstGroupActivity.ctxBinding.root.setLayoutParams(params);

                    firstGroupActivity.ctxBinding.root.requestLayout();
                }
            }
        }
    }
}
