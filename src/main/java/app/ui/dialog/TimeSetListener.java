/*
 * Writes a time picked in a TimePickerDialog into a DateRangeHolder. Field 0 sets hour and minute
 * on the start calendar, and any other field sets them on the end calendar. Both branches then
 * call refresh().
 */
package app.ui.dialog;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.di.DateRangeHolder;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DateRangeHolder dialog;
    public final int field;

    public TimeSetListener(DateRangeHolder dialog, int field) {
        this.field = field;
        this.dialog = dialog;
    }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    switch (field) {
      case 0:
        // HOUR_OF_DAY takes the 0 to 23 value the picker reports, so 2 PM sets 14.
        dialog.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dialog.startCalendar.set(Calendar.MINUTE, minute);
        dialog.refresh();
      break;
      default:
        dialog.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dialog.endCalendar.set(Calendar.MINUTE, minute);
        dialog.refresh();
    }
  }
}
