package ai.myfamily.android.view.fragments.dialogs;

import android.view.View;

/**
 * which 0 is the OK button and 1 the row around it: both tell okClickListener, then dismiss. 2 is
 * the close icon and only dismisses.
 */
public final class InfoButtonClickListener implements View.OnClickListener {
    public final YesNoInfoDialog dialog;
    public final int which;

    public InfoButtonClickListener(YesNoInfoDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
            case 1:
                dialog.okClickListener.onOkClick();
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
