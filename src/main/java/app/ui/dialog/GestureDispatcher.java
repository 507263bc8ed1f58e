/*
 * Holds the pieces needed to show a styled dialog in fields typed as Object, so callers must cast
 * them. The two-argument constructor stores the context, the default display from the window
 * service, a Dialog built with Custom_Dialog_Style, and that dialog's Window. The no-argument
 * constructor leaves every field null.
 */
package app.ui.dialog;

import ai.myfamily.android.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public final class GestureDispatcher {
    public Object context;
    public Object listeners;
    public Object dragGesture;
    public Object scaleGesture;
    public Object shoveGesture;
    public Object rotateGesture;
    public Object moveGesture;
    public Object tapGesture;
    public Object gestureGroups;

    public GestureDispatcher() {
    }

    // Prepares a dialog window on the activity's display.
    public GestureDispatcher(int mode, Context ContextActivity) {
        this.context = ContextActivity;
        this.listeners = ((WindowManager) ContextActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Dialog mDialog = new Dialog(ContextActivity, R.style.Custom_Dialog_Style);
        this.dragGesture = mDialog;
        // The window is read from the Dialog just created, so scaleGesture always belongs to
        // dragGesture.
        Window mWindow = mDialog.getWindow();
        this.scaleGesture = mWindow;
    }
}
