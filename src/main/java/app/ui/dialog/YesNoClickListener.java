package app.ui.dialog;

import android.view.View;

import app.base.BaseActivity2;

/**
 * Shared click handler for the yes/no dialog; which is fixed per view when the listener is
 * created.
 */
public final class YesNoClickListener implements View.OnClickListener {
	public final int which;
	public final YesNoDialogFragment dialog;

	public YesNoClickListener(YesNoDialogFragment dialog, int which) {
	 this.which = which;
	 this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
	 int which = this.which;
	 YesNoDialogFragment dialog = this.dialog;
	 // 0 and 1 only call dismiss(). Any other value first hands userData to the event selected
	 // by dialog.event.
	 switch (which) {
	  case 0: {
	   int clickNone = YesNoDialogFragment.CLICK_NONE;
	   dialog.dismiss();
	   return;
	  }
	  case 1: {
	   int clickNone = YesNoDialogFragment.CLICK_NONE;
	   dialog.dismiss();
	   return;
	  }
	  default: {
	   switch (dialog.event) {
	    // The group screen observes these two events for the group id it passed as userData.
	    case 102:
	     dialog.viewModel.deleteGroupEvent.setValue(dialog.userData);
	     break;
	    case 103:
	     dialog.viewModel.showLocationEvent.setValue(dialog.userData);
	     break;
	    // This cast requires the host activity to be a BaseActivity2. Unknown events skip straight
	    // to dismiss().
	    case 104:
	     ((BaseActivity2) dialog.requireActivity()).openPermissionsFix();
	     break;
	    default:
	     break;
	   }
	   dialog.dismiss();
	   return;
	  }
	 }
	}
}
