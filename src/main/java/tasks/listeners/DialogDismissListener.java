/*
 * Closes the Dialog that a GestureDispatcher holds in its dragGesture slot; the executor picker
 * binds it to its close button (mode 1) and its cancel button (mode 0).
 */
package tasks.listeners;

import android.app.Dialog;
import android.view.View;

import app.ui.dialog.GestureDispatcher;

// Dismisses the executor picker dialog.
public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holder whose dragGesture slot is cast to Dialog on every click, so it must hold a Dialog by
     * then.
     */
    public final GestureDispatcher dialogHolder;

    public DialogDismissListener(GestureDispatcher dialogHolder, int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View v) {
        GestureDispatcher holder = dialogHolder;
        // Both branches dismiss the same dialog, so the mode does not change the result.
        if (mode == 0) {
            ((Dialog) holder.dragGesture).dismiss();
        } else {
            ((Dialog) holder.dragGesture).dismiss();
        }
    }
}
