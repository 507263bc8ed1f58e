/*
 * Handles clicks on PremiumDialog's views by index. Index 0 dismisses the dialog. Index 1
 * dismisses it and opens PremiumNewActivity, unless the dialog is for a child. Any other index
 * opens WebViewActivity.
 */
package app.ui.dialog;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class PremiumDialogClickListener implements View.OnClickListener {
  public final PremiumDialog dialog;
  public final int buttonIndex;

  public PremiumDialogClickListener(PremiumDialog dialog, int buttonIndex) {
      this.buttonIndex = buttonIndex;
      this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    PremiumDialog dialog = this.dialog;
    switch (buttonIndex) {
      case 0:
        dialog.dismiss();
      break;
      case 1:
        // For a child only the unable_for_kids toast is shown; the dialog stays open and nothing
        // is started.
        if (dialog.isChild) {
          Toast.makeText(dialog.requireContext(),
              dialog.getResources().getString(R.string.unable_for_kids), Toast.LENGTH_SHORT).show();
        } else {
          // Dismissing before the activity starts means the dialog is not left showing when the
          // user comes back.
          dialog.dismiss();
          dialog.startActivity(new Intent(dialog.requireContext(), PremiumNewActivity.class));
        }
      break;
      default:
        // Index 2 and any other value open WebViewActivity with intent_destination set to
        // subscription. dismiss() is not called, so the dialog remains.
        Intent intent = new Intent(dialog.requireContext(), WebViewActivity.class);
        intent.putExtra("intent_destination", "subscription");
        dialog.startActivity(intent);
    }
  }
}
