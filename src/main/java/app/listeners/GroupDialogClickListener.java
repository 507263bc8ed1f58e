/*
 * Handles the buttons of the group sort dialog held by an EventBuilder: index 0 closes the dialog,
 * 1 and 2 pick A-Z and latest order, and any other index picks Z-A order.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.ui.dialog.EventBuilder;

public final class GroupDialogClickListener implements View.OnClickListener {
    public final int action;
    public final EventBuilder dialogHolder;

    /**
     * The constructor takes the holder first and the index second, the reverse of the field order.
     */
    public GroupDialogClickListener(EventBuilder holder, int i) {
        this.action = i;
        this.dialogHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.action;
        EventBuilder context = this.dialogHolder;
        switch (selected) {
            case 0:
                ((Dialog) context.dialog).dismiss();
                return;
            case 1:
                context.selectAzOrder();
                return;
            case 2:
                context.selectLatestOrder();
                return;
            default:
                context.selectZaOrder();
                return;
        }
    }
}
