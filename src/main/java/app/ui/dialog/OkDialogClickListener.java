/*
 * Click handler for OkDialog's buttons: the index picks a switch branch, but index 0, index 1 and
 * any other value all just dismiss the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class OkDialogClickListener implements android.view.View.OnClickListener {
  public final OkDialog dialog;
  public final int buttonIndex;

  public OkDialogClickListener(OkDialog dialog, int buttonIndex) {
      this.buttonIndex = buttonIndex;
      this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    OkDialog dialog = this.dialog;
    switch (buttonIndex) {
      case 0:
        dialog.dismiss();
      break;
      default:
        dialog.dismiss();
    }
  }
}
