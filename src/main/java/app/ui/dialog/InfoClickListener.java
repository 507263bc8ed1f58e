/*
 * Shared click handler for InfoDialogFragment's buttons: each button gets its own instance with
 * which fixed at construction, and that instance reads the fragment's public fields at click time
 * and always ends by dismissing it.
 */
package app.ui.dialog;

import android.view.View;

/**
 * which 0 passes titleRes and messageRes to the dialog's listener before dismiss(). 1 and 2
 * only call dismiss().
 */
public final class InfoClickListener implements View.OnClickListener {
	 public final int which;
	 public final InfoDialogFragment dialog;

	 public InfoClickListener(InfoDialogFragment dialog, int which) {
	  this.which = which;
	  this.dialog = dialog;
	 }

	 @Override
	 public final void onClick(View view) {
	  int which = this.which;
	  InfoDialogFragment dialog = this.dialog;
	  switch (which) {
	   case 0: {
	    int titleRes = dialog.titleRes;
	    int messageRes = dialog.messageRes;
	    // A fragment built with the empty constructor has no listener, so the result call is
	    // skipped but the dialog still closes.
	    if (dialog.listener != null) {
	     dialog.listener.onDialogResult(titleRes, messageRes);
	    }
	    dialog.dismiss();
	    return;
	   }
	   case 1: {
	    int clickNone = InfoDialogFragment.CLICK_NONE;
	    dialog.dismiss();
	    return;
	   }
	   default: {
	    int clickNone = InfoDialogFragment.CLICK_NONE;
	    dialog.dismiss();
	    return;
	   }
	  }
	 }
}
