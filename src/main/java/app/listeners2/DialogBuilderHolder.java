/*
 * Pairs an int with an untyped object so one small holder can serve several uses; when the object
 * is a BottomSheetBehavior and the int a sheet state, onSheetClick moves the sheet to that state.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DialogBuilderHolder {

    public int style;
    public Object config;

    public DialogBuilderHolder(int style, Object config) {
        this.style = style;
        this.config = config;
    }

    public DialogBuilderHolder(Object config, int style) {
        this.config = config;
        this.style = style;
    }

    /**
     * Leaves style at zero and stores a zero-filled int array of the given length in config.
     */
    public DialogBuilderHolder(int cap) {
        this.config = new int[cap];
    }

    public DialogBuilderHolder(Context context, View view) {
        this.config = view;
        // Here style holds a pixel size read from the resources, not a sheet state.
        this.style = context.getResources().getDimensionPixelSize(ai.myfamily.android.R.dimen.recording_voice_lock_target);
    }

    /**
     * Returns true so the click counts as handled; config must be a BottomSheetBehavior, or the
     * cast throws ClassCastException.
     */
    public final boolean onSheetClick(View view) {
        ((BottomSheetBehavior) config).setState(style);
        return true;
    }
}
