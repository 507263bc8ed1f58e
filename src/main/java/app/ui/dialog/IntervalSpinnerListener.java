/*
 * Records one spinner's selection into a TaskDialogHolder. Field 0 stores minutes, field 1 the
 * hour index and any other field the unit index. Each case then logs all three values under the
 * SelectTimeIntervalDialog tag.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.common.NotificationHelper;

public final class IntervalSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TaskDialogHolder dialog;
    public final int field;

    public IntervalSpinnerListener(TaskDialogHolder dialog, int field) {
        this.field = field;
        this.dialog = dialog;
    }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    // For example, position 3 gives 45 minutes for field 0, but field 1 stores the index 3 itself,
    // not a time.
    switch (field) {
      case 0:
        // Minute choices come in steps of 15
        dialog.intervalMinutes = pos * 15;
        NotificationHelper.log(Log.DEBUG, "SelectTimeIntervalDialog",
            "onItemSelected: " + dialog.unitIndex + ", " + dialog.hourIndex + ", " + dialog.intervalMinutes);
      break;
      case 1:
        dialog.hourIndex = pos;
        NotificationHelper.log(Log.DEBUG, "SelectTimeIntervalDialog",
            "onItemSelected: " + dialog.unitIndex + ", " + dialog.hourIndex + ", " + dialog.intervalMinutes);
        break;
      default:
        dialog.unitIndex = pos;
        NotificationHelper.log(Log.DEBUG, "SelectTimeIntervalDialog",
            "onItemSelected: " + dialog.unitIndex + ", " + dialog.hourIndex + ", " + dialog.intervalMinutes);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> arg0) {}
}
