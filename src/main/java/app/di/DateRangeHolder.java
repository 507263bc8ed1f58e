package app.di;

import ai.myfamily.android.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.binding.DatePickerDialogBindingBase;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * The task date dialog of TasksActivity: its dialog and window, the picker binding and the start
 * and end of the range being chosen. TimeSetListener and DateChangedListener write the calendars.
 */
public final class DateRangeHolder {
    public final Context context;
    public final Dialog dialog;
    public final Window window;
    public DatePickerDialogBindingBase binding;
    public Calendar startCalendar;
    public Calendar endCalendar;

    public DateRangeHolder(int mode, Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        this.window = dialog.getWindow();
    }

    /**
     * Shows the start and end times in the short time format.
     */
    public void refresh() {
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        binding.txtStartTime.setText(timeFormat.format(startCalendar.getTime()));
        binding.txtEndTime.setText(timeFormat.format(endCalendar.getTime()));
    }
}
