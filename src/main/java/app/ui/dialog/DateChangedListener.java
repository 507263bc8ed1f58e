/*
 * Copies a date picked in a DatePicker into both calendars of a shared DateRangeHolder. Year,
 * month and day are set on the start calendar and then on the end calendar, and the time of day in
 * each is left as it was.
 */
package app.ui.dialog;

import android.widget.DatePicker;

import app.di.DateRangeHolder;

import java.util.Calendar;

public final class DateChangedListener implements DatePicker.OnDateChangedListener {
    public final DateRangeHolder range;

    public DateChangedListener(DateRangeHolder range) {
        this.range = range;
    }

  @Override
  public void onDateChanged(DatePicker v, int year, int month, int day) {

    // DatePicker months are zero-based like Calendar.MONTH, so month is passed on unchanged.
    range.startCalendar.set(Calendar.YEAR, year);
    range.startCalendar.set(Calendar.MONTH, month);
    range.startCalendar.set(Calendar.DAY_OF_MONTH, day);

    range.endCalendar.set(Calendar.YEAR, year);
    range.endCalendar.set(Calendar.MONTH, month);
    range.endCalendar.set(Calendar.DAY_OF_MONTH, day);
  }
}
