package app.ui.dialog;

import android.view.View;

public final class OkCancelClickListener implements android.view.View.OnClickListener {
  public final InfoOkCancelDialog dialog;
  public final int buttonIndex;

  public OkCancelClickListener(InfoOkCancelDialog dialog, int buttonIndex) {
      this.buttonIndex = buttonIndex;
      this.dialog = dialog;
  }

  /**
   * Index 0 runs the callback, if one is set, before dismiss(). Every other index only calls
   * dismiss().
   */
  @Override
  public final void onClick(View v) {
    InfoOkCancelDialog dialog = this.dialog;
    switch (buttonIndex) {
      case 0:
        if (null != dialog.callback) {
          dialog.callback.onClick();
        }
        dialog.dismiss();
      break;
      case 1:
        dialog.dismiss();
      break;
      default:
        dialog.dismiss();
    }
  }
}
