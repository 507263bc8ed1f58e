/*
 * A popup window with zero width and full height that detects the soft keyboard: its window
 * resizes around the input method, and the listener registered in the constructor reads its
 * visible frame on every layout pass. That listener reads the activity and popup view kept here
 * and acts only once the public firstGroupActivity field is set.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyboardHeightProvider extends PopupWindow {

    public final Activity activity;
    public final View popupView;
    public final View contentView;
    public FirstGroupActivity firstGroupActivity;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);

        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(2131493090, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens, and that shrink
        // is what the listener measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        contentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering content, while full height lets the bottom of
        // its frame follow the top of the keyboard.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightProvider$1(this));
    }

    public interface KeyboardHeightObserver {
    }
}
