/*
 * Takes the date chosen in the history date picker, turns it into a one-day window on the
 * fragment, picks displayState and loads that day's history.
 */
package app.map;

import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.HashMap;

public final class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final HistoryAllDayFragment fragment;

    public HistoryDateSetListener(HistoryAllDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        HistoryAllDayFragment fragment = this.fragment;
        Calendar calendar = Calendar.getInstance();
        // month is zero-based, as DatePicker supplies it. The time fields are then zeroed to get
        // midnight of that day.
        calendar.set(year, month, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        fragment.startDate = calendar.getTime();
        fragment.endDate = HistoryAllDayFragment.endOfDay(fragment.startDate);
        fragment.displayState = 3;
        boolean equals = TextUtils.equals(fragment.masterViewModel.getCurrentUserId(), fragment.userId);
        HashMap hashMap = fragment.dayStates;
        // For another user, displayState becomes 0 when the picked midnight equals startOfDay(),
        // or when dayStates has no 3 stored for it. Unlike the yesterday tab, a stored 3 does not
        // keep state 3 for that day.
        if (!equals && (fragment.startDate.getTime() == HistoryAllDayFragment.startOfDay().getTime() || !hashMap.containsKey(Long.valueOf(fragment.startDate.getTime())) || ((Integer) hashMap.get(Long.valueOf(fragment.startDate.getTime()))).intValue() != 3)) {
            fragment.displayState = 0;
        }
        fragment.loadHistory(fragment.startDate, fragment.endDate);
    }
}
