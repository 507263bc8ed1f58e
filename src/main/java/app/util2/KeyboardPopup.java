/*
 * Keeps a zero-width, full-height popup over the activity that follows the soft keyboard, and
 * turns the height changes reported to it into a new height for the group layout of a
 * FirstGroupActivity. The constructor inflates the popup content, sets adjust-resize input mode
 * and attaches a layout listener of kind 0 to the content view. onKeyboardHeightChanged then
 * resizes the layout from each reported difference.
 */
package app.util2;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import app.common.NotificationHelper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public final class KeyboardPopup extends PopupWindow {
    public final Activity activity;
    public final View contentView;
    /**
     * Must be a FirstGroupActivity when set, because onKeyboardHeightChanged casts it; while it is
     * null, height changes are ignored.
     */
    public KeyboardListener visibilityListener;
    public final View rootView;

    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupvindow, null, false);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | 
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        rootView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering content, while MATCH_PARENT height with
        // SOFT_INPUT_ADJUST_RESIZE lets the popup's height change as the keyboard opens and
        // closes.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
    }

    public final void onKeyboardHeightChanged(int heightDiff) {
        KeyboardListener listener = this.visibilityListener;
        if (listener != null) {
            FirstGroupActivity firstGroupActivity = (FirstGroupActivity) listener;
            StringBuilder debugMessage = new StringBuilder("onKeyboardHeightChanged: ");
            debugMessage.append(heightDiff);
            debugMessage.append(", ");
            debugMessage.append(firstGroupActivity.slideOffset);
            debugMessage.append(", ");
            debugMessage.append(firstGroupActivity.panelHeight);
            NotificationHelper.log(Log.DEBUG, "FirstGroupActivity", debugMessage.toString());

            FrameLayout.LayoutParams params;
            // A difference of zero or less is kept in selectedIndex as the baseline and the full
            // panelHeight is restored; a positive difference is taken relative to that baseline,
            // e.g. panelHeight 1800, baseline -50 and heightDiff 700 give 1800 - (700 - (-50)) =
            // 1050.
            if (heightDiff <= 0) {
                firstGroupActivity.selectedIndex = heightDiff;
                params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 
                    firstGroupActivity.panelHeight
                );
            } else {
                // Shrink the layout by the keyboard height measured against the stored baseline
                params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    firstGroupActivity.panelHeight - (heightDiff - firstGroupActivity.selectedIndex)
                );
            }
            // requestLayout makes the new height apply on the next layout pass.
            firstGroupActivity.groupBinding.getRoot().setLayoutParams(params);
            firstGroupActivity.groupBinding.getRoot().requestLayout();
        }
    }
}
