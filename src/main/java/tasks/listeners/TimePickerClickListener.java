/*
 * Handles the buttons of the date range dialog that TasksClickListener mode 13 builds, through the
 * DateRangeHolder that owns the dialog and both calendars. Mode 0 closes the dialog. Modes 1 and 2
 * open a 24-hour TimePickerDialog at the start or end calendar's hour and minute, reporting the
 * choice to TimeSetListener with index 0 for start and 1 for end.
 */
package tasks.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import app.di.DateRangeHolder;

import app.ui.dialog.TimeSetListener;

import java.util.Calendar;

// Mode 0 dismisses the date range dialog; modes 1 and 2 open a time picker
// for the start and end time.
public final class TimePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final DateRangeHolder dialogHolder;

    public TimePickerClickListener(DateRangeHolder dialogHolder, int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View v) {
        DateRangeHolder holder = dialogHolder;
        // Any mode other than 0 and 1 takes the end-time branch.
        if (mode == 0) {
            holder.dialog.dismiss();
        } else if (mode == 1) {
            // startCalendar must be non-null; mode 13 fills both calendars with defaults before it
            // binds these listeners.
            new TimePickerDialog(holder.context, new TimeSetListener(holder, 0),
                    holder.startCalendar.get(Calendar.HOUR_OF_DAY), holder.startCalendar.get(Calendar.MINUTE),
                    true).show();
        } else {
            new TimePickerDialog(holder.context, new TimeSetListener(holder, 1),
                    holder.endCalendar.get(Calendar.HOUR_OF_DAY), holder.endCalendar.get(Calendar.MINUTE),
                    true).show();
        }
    }
}
