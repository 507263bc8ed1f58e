/*
 * Holds a Dialog styled with Custom_Dialog_Style and its Window for a tasks screen, plus mutable
 * picker state. That state is the unit, hour and minute values written by IntervalSpinnerListener,
 * a binding set later, and a timestamp that starts at 0.
 */
package app.ui.dialog;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import app.binding.TimePickerDialogBinding;

public final class TaskDialogHolder {
  public final Dialog dialog;
  public final Window window;
  public TimePickerDialogBinding binding;
  public int unitIndex;
  public int hourIndex;
  /**
   * Minutes, not an index: IntervalSpinnerListener stores position times 15 here.
   */
  public int intervalMinutes;
  public long timestamp = 0;

    public TaskDialogHolder(TasksActivity context) {
      final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    this.dialog = new Dialog(context, R.style.Custom_Dialog_Style);
    this.window = dialog.getWindow();
  }
}
