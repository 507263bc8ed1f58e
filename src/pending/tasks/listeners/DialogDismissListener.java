package tasks.listeners;

import android.app.Dialog;
import android.view.View;

import dialogs.SelectionDialogHolder;

// Dismisses the executor picker dialog.
public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final SelectionDialogHolder dialogHolder;

    public DialogDismissListener(SelectionDialogHolder dialogHolder, int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View v) {
        // Both modes just dismiss the dialog; the mode does not change the behaviour.
        SelectionDialogHolder holder = dialogHolder;
        if (mode == 0) {
            ((Dialog) holder.dialog).dismiss();
        } else {
            ((Dialog) holder.dialog).dismiss();
        }
    }
}
