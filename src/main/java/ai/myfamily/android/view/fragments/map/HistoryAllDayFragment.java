/*
 * Shows one user's location history for a date range inside a map screen, with a distance summary
 * and a day picker. onCreateView must run first, since it sets binding, the view models, userId
 * and displayState that later calls read. Each onResume defaults the range to today, restyles the
 * controls, recomputes displayState and calls loadHistory, which starts a background MessageTask
 * for the range. Listeners and tasks get this fragment plus a numeric code and share its fields:
 * locations, pendingPoints, dayStates, maxPoints and displayState, which updateDistanceText and
 * showMessageDialog read. The main-thread handler's refreshTask is cancelled on each reload and on
 * pause.
 */
package ai.myfamily.android.view.fragments.map;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.base.NavigationClickListener;
import app.binding.RidesBindingBase;
import app.ui.dialog.InfoOkCancelDialog;
import app.group.ui.GroupAddHelpers;
import app.map.HistoryClickListener;
import app.map.HistoryDateSetListener;
import app.map.HistoryUpdateTask;
import app.map.SeekBarListener;
import app.map.update.MapRunnable;
import app.util.StringUtils;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;
import app.viewmodel.EmptyViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.UserViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import model.UnitSystem;

import repository.MasterRepo;
import repository.MessageTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import update.MapBackPressedCallback;

public class HistoryAllDayFragment extends Fragment {
    public RidesBindingBase binding;
    public MasterViewModel masterViewModel;
    /**
     * Raw list read as Location objects by updateDistanceText and checked for emptiness by
     * showMessageDialog.
     */
    public final ArrayList locations = new ArrayList<>();
    public final ArrayList pendingPoints = new ArrayList<>();
    public boolean loaded = false;
    /**
     * Chooses the dialog in showMessageDialog: 3 and 2 pick messages, other values show nothing.
     */
    public int displayState = 0;
    public String userId;
    public Date startDate;
    public Date endDate;
    /**
     * Keyed by a day's start time in milliseconds; a value of 3 lets a past day of another user
     * keep state 3 on resume.
     */
    public final HashMap dayStates = new HashMap<>();
    public UserViewModel userViewModel;
    /**
     * Caps updateDistanceText at maxPoints + 1 points, which is maxPoints segments.
     */
    public int maxPoints;
    /**
     * Bound to the main looper, so refreshTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HistoryUpdateTask refreshTask = new HistoryUpdateTask(this, 0);
    public final HistoryDateSetListener backCallback = new HistoryDateSetListener(this);

    /**
     * Shows the spinner and hides the empty message before the fetch, removes any pending
     * refreshTask so a stale refresh cannot fire during it, then runs the fetch on a new thread so
     * the UI thread is not blocked.
     */
    public final void loadHistory(Date startDate, Date endDate) {
        binding.loading.setVisibility(View.VISIBLE);
        binding.emptyMsg.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacks(this.refreshTask);
        }
        if (getActivity() != null && getActivity() instanceof MapActivity) {
            MapActivity activity = (MapActivity) getActivity();
            activity.runOnUiThread(new MapRunnable(activity, 2));
        }
        new Thread(new MessageTask(this, startDate, endDate, 8)).start();

    }

    /**
     * Adds 23 h 59 m 59 s to the given time; from startOfDay's 00:00:00.000 it gives 23:59:59.000
     * of the same day.
     */
    public static Date endOfDay(Date date) {
        Calendar end = Calendar.getInstance();
        end.setTime(date);
        end.add(Calendar.HOUR, 23);
        end.add(Calendar.MINUTE, 59);
        end.add(Calendar.SECOND, 59);
        return end.getTime();
    }

    /**
     * Midnight of the current day in the default time zone, milliseconds zeroed so values compare
     * equal within a day.
     */
    public static Date startOfDay() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start.getTime();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                this,
                new MapBackPressedCallback(
                        1,
                        this,
                        true
                )
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity2. Otherwise masterViewModel stays null and the read of the
        // current user id below throws.
        if (getActivity() instanceof BaseActivity2) {
            masterViewModel = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
            userViewModel = ((BaseActivity2) getActivity()).createViewModel(UserViewModel.class);
            EmptyViewModel emptyViewModel = ((BaseActivity2) getActivity()).createViewModel(EmptyViewModel.class);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_allday, container, false);

        // Disable horizontal scrollbar for filter row.
        binding.chipGroup.setHorizontalScrollBarEnabled(false);

        binding.rootLayout.setOnClickListener(new NavigationClickListener(4));

        binding.trackingSeek.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        binding.trackingTodayBtn.setOnClickListener(new HistoryClickListener(this, 0));

        binding.trackingYesterdayBtn.setOnClickListener(new HistoryClickListener(this, 1));

        binding.trackingChoiceBtn.setOnClickListener(new HistoryClickListener(this, 2));

        // Arguments must be set and carry "userId"; with none, getArguments() is null and this
        // throws.
        userId = getArguments().getString("userId");
        // Own history starts in state 3, anyone else's in state 0.
        displayState = TextUtils.equals(masterViewModel.getCurrentUserId(), userId) ? 3 : 0;

        binding.btnFullscreen.setOnClickListener(new HistoryClickListener(this, 3));

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A range picked earlier survives resume; only the first resume sets today.
        if (startDate == null || endDate == null) {
            startDate = startOfDay();
            endDate = endOfDay(startDate);
        }
        // Style seekbar with theme colors dynamically.
        AppUtils.setDrawableTint(binding.trackingSeek.getProgressDrawable(), ColorSchemeHelper.getThemeColor(getContext()));
        AppUtils.setDrawableTint(binding.trackingSeek.getThumb(), ColorSchemeHelper.getThemeColor(getContext()));

        // Checked chips take the theme color; unchecked ones take white fill and gray stroke.
        final int[][] states = {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
        int[] colors = {ColorSchemeHelper.getThemeColor(requireContext()), ContextCompat.getColor(requireContext(), R.color.white)};
        int[] colors_s = {ColorSchemeHelper.getThemeColor(requireContext()), ContextCompat.getColor(requireContext(), R.color.Gray)};

        // Apply consistent chip colors to filter chips.
        StringUtils.setChipColors(states, colors, binding.trackingTodayBtn);
        GroupAddHelpers.setChipStrokeTint(states, colors_s, binding.trackingTodayBtn);
        StringUtils.setChipColors(states, colors, binding.trackingYesterdayBtn);
        GroupAddHelpers.setChipStrokeTint(states, colors_s, binding.trackingYesterdayBtn);
        StringUtils.setChipColors(states, colors, binding.trackingChoiceBtn);
        GroupAddHelpers.setChipStrokeTint(states, colors_s, binding.trackingChoiceBtn);

        AppUtils.tintDrawable(binding.loading.getIndeterminateDrawable().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));


        // Only a MapActivity host gets the list attached to its sliding panel and the fullscreen
        // button refreshed.
        if (getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).addSlidingScroll(binding.ridesRv);
            updateFullscreenButton();
        }
        // Own history, or a past day previously marked with state 3, keeps state 3.
        displayState = TextUtils.equals(masterViewModel.getCurrentUserId(), userId)
                ? 3
                : ((!TextUtils.equals(startDate.getTime() + "", startOfDay().getTime() + "")) && dayStates.containsKey(startDate.getTime()) && dayStates.get(startDate.getTime()).equals(3) ? 3 : 0);
        // Reloading on every resume refreshes data after returning from another screen.
        loadHistory(startDate, endDate);
        // Remove stored points older than the retention period.
        MasterRepo masterRepo = masterViewModel.session;
        long cutoff = new Date().getTime() - masterRepo.getMaster().getSaveHistoryDays();
        masterRepo.locationsDao.deleteOldPoints(cutoff);
    }

    /**
     * Stops a queued refresh from running while the fragment is not visible.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(this.refreshTask);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets the icon first, then posts the update to the main looper so it runs after the current
     * UI work finishes.
     */
    public final void updateFullscreenButton() {
        binding.btnFullscreen.setImageResource(R.drawable.ic_fullscreen);
        if (getActivity() instanceof MapActivity) {
            new Handler(Looper.getMainLooper()).post(new HistoryUpdateTask(this, 1));
        }

    }

    /**
     * Messages: state 3 with no locations gives the no-data text; state 2 gives not-loaded when
     * empty, else not-updated, and overrides the state 3 choice; any other state returns without a
     * dialog.
     */
    public final void showMessageDialog() {
        String message = null;
        if (locations.isEmpty() && (displayState == 3 || displayState == 3)) {
            message = getString(R.string.tracking_no_data_text);
        }
        if (displayState == 2) {
            message = getString(locations.isEmpty() ? R.string.f_history_not_loaded_msg : R.string.f_history_not_updated_msg);
        }

        if (message == null) {
            return;
        }

        // Host must be a BaseActivity2 for the cast to its fragment manager.
        new InfoOkCancelDialog(new MultiActionHandler(20), message, getString(R.string.ok), null, true).show(((BaseActivity2) getActivity()).getSupportFragmentManager(), "");
    }

    /**
     * Sums great-circle lengths between consecutive points; fewer than two points give 0.
     */
    public final void updateDistanceText(ArrayList locations) {
        ArrayList<LatLng> points = new ArrayList<>();
        // Every element must be a Location, or the cast fails.
        for (Location l : (ArrayList<Location>) locations) {
            points.add(new LatLng(l.lat, l.lng));
            if ((points.size() >= (maxPoints + 1))) {
                break;
            }
        }
        double distanceVal = SphericalUtil.computeLength(points);
        String distance;

        UnitSystem unit = masterViewModel.getMaster().getUnit();
        if (unit == UnitSystem.METRIC) {

            // Metric splits metres into whole kilometres plus remaining metres: 2345.6 m gives km
            // 2 and 345 m; under 1000 m the km part is empty.
            int km = (int) (distanceVal / 1000);
            String dist = (km > 0 ? StringUtils.concatPair(StringUtils.newBuilderWith(GroupAddHelpers.concatWithInt("", km, " ")).append(getString(R.string.distance_km)).toString(), " ") : "");
            distance = StringUtils.newBuilderWith(dist + ((int) (distanceVal % 1000)) + " ").append(getString(R.string.distance_m)).toString();

        } else {
            // Imperial: 5000 m gives 3.107 mi, so mi 3; feet = (5000 − 4828.02) × 3.28084 ≈ 564.
            int mi = (int) ((distanceVal / 1000) / 1.60934);
            String dist_feet = (mi > 0 ? StringUtils.concatPair(StringUtils.newBuilderWith(GroupAddHelpers.concatWithInt("", mi, " ")).append(getString(R.string.distance_mi)).toString(), " ") : "");
            double feet = (((distanceVal - mi * 1609.34) * 3.28084));
            distance = StringUtils.newBuilderWith(dist_feet + ((int) (feet)) + " ").append(getString(R.string.distance_ft)).toString();

        }
        binding.distanceText.setText(distance);
    }
}
