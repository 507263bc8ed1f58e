/*
 * Handles taps in the history view. The today, yesterday and picker actions each set a one-day
 * window (startDate to endDate) on the fragment, choose displayState and call loadHistory, in that
 * order. Any other action value toggles the fullscreen layout. The action, fixed at construction,
 * picks the branch, and every write goes to the shared fragment fields that the date listener and
 * HistoryUpdateTask also read and change.
 */
package app.map;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Click listener for the history day tabs, the date picker and the fullscreen toggle.
 */
public final class HistoryClickListener implements View.OnClickListener {

    /** Selects the handled view: 0 today, 1 yesterday, 2 date picker, otherwise fullscreen toggle. */
    public final int action;
    /** Host fragment providing all required state and collaborators. */
    public final HistoryAllDayFragment fragment;

    public HistoryClickListener(HistoryAllDayFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HistoryAllDayFragment fragment = this.fragment;
                fragment.binding.trackingTodayBtn.setChecked(true);
                Date date = HistoryAllDayFragment.startOfDay();
                fragment.startDate = date;
                fragment.endDate = HistoryAllDayFragment.endOfDay(date);
                // displayState starts at 3 and falls to 0 only when the viewed user differs from
                // the current user. For today no cached entry in dayStates is consulted.
                fragment.displayState = 3;
                if (!TextUtils.equals(fragment.masterViewModel.getCurrentUserId(), fragment.userId)) {
                    fragment.displayState = 0;
                }
                fragment.loadHistory(fragment.startDate, fragment.endDate);
                break;
            case 1:
                HistoryAllDayFragment fragment2 = this.fragment;
                fragment2.binding.trackingYesterdayBtn.setChecked(true);
                Calendar calendar = Calendar.getInstance();
                // Zeroing the time fields gives today's midnight, and one day less then gives
                // yesterday's. On 1 March this rolls back into February.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                fragment2.startDate = calendar.getTime();
                fragment2.endDate = HistoryAllDayFragment.endOfDay(fragment2.startDate);
                fragment2.displayState = 3;
                boolean equals = TextUtils.equals(fragment2.masterViewModel.getCurrentUserId(), fragment2.userId);
                HashMap hashMap = fragment2.dayStates;
                // For another user, displayState falls to 0 unless dayStates already holds 3 under
                // yesterday's midnight in milliseconds. The containsKey test comes first, so the
                // Integer unboxing never runs on a missing key.
                if (!equals && (!hashMap.containsKey(Long.valueOf(fragment2.startDate.getTime())) || ((Integer) hashMap.get(Long.valueOf(fragment2.startDate.getTime()))).intValue() != 3)) {
                    fragment2.displayState = 0;
                }
                fragment2.loadHistory(fragment2.startDate, fragment2.endDate);
                break;
            case 2:
                HistoryAllDayFragment fragment3 = this.fragment;
                fragment3.binding.trackingChoiceBtn.setChecked(true);
                Calendar calendar2 = Calendar.getInstance(TimeZone.getDefault());
                // The picker opens on today's date in the default time zone. The chosen date goes
                // to fragment.backCallback, not to this listener, so the window is set there.
                new DatePickerDialog(fragment3.requireActivity(), fragment3.backCallback, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH)).show();
                break;
            default:
                HistoryAllDayFragment fragment4 = this.fragment;
                // loaded works as the toggle. When it is true, updateFullscreenButton takes over.
                // When it is false, the panel height is set to 0 and panel touches are disabled.
                // loaded becomes true only when the host is a MapActivity, so in any other host
                // only the icon changes.
                if (fragment4.loaded) {
                    fragment4.updateFullscreenButton();
                } else {
                    fragment4.binding.btnFullscreen.setImageResource(R.drawable.ic_fullscreen_back);
                    if (fragment4.getActivity() instanceof MapActivity) {
                        MapActivity mapActivity = (MapActivity) fragment4.requireActivity();
                        mapActivity.setPanelHeight(0.0f);
                        MapActivity mapActivity2 = (MapActivity) fragment4.requireActivity();
                        mapActivity2.binding4.slidingUpPanel.setTouchEnabled(false);
                        fragment4.loaded = true;
                    }
                }
                break;
        }
    }
}
