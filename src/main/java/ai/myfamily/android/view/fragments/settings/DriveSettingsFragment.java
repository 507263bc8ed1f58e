/*
 * Lets the user switch drive mode, location recording and hard recording on or off. It also tunes
 * sensitivity, two speed thresholds, drive polling frequency and the location interval. Seek bars
 * hold zero-based progress, so bindSettings subtracts fixed offsets from the stored values, and
 * the show methods render stored values as text. Turning hard recording on, or toggling drive
 * mode, can send a foreground start to DrivingAndWalkingLocationService. The host must be a
 * BaseActivity2, because viewModel is only assigned then and bindSettings reads it on every call
 * from onCreateView and onResume.
 */
package ai.myfamily.android.view.fragments.settings;

import app.util.StringUtils;

import ai.myfamily.android.R;
import ai.myfamily.android.core.services.DrivingAndWalkingLocationService;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.DetectedActivity;

import app.base.BaseActivity2;
import app.base.NavigationClickListener;
import app.binding.AbstractSettingsBinding;
import app.calendar.ColorSchemeHelper;
import app.group.ui.GroupAddHelpers;
import app.settings.modal.DriveModePresetClickListener;
import app.settings.modal.DriveModeSeekBarListener;
import app.settings.modal.DriveSettingsSwitchListener;
import app.util2.AppUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;

import model.UnitSystem;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Settings for drive mode and location recording. Each control writes into viewModel.getMaster()
 * through its listener, and bindSettings copies the stored values back into the views.
 */
public class DriveSettingsFragment extends Fragment {

    public AbstractSettingsBinding binding;

    public MasterViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_drive, container, false);
        if (this.getActivity() instanceof BaseActivity2) {
            this.viewModel = ((BaseActivity2) this.getActivity()).createViewModel(MasterViewModel.class);
            MainViewModel mainViewModel = ((BaseActivity2) this.getActivity()).createViewModel(MainViewModel.class);
        }
        ((this.binding).seekBarSensitivity).setMax(9);
        ((this.binding).seekBarHighSpeed).setMax(180);
        ((this.binding).seekBarVeryHighSpeed).setMax(180);
        ((this.binding).seekBarFrequency).setMax(55);
        // Each chip label is a count followed by the localized minute word. The counts match the
        // 60, 120, 300 and 600 seconds tested in updateIntervalChecks.
        String min1 = "1 " + this.getString(R.string.util_time_period_minute);
        ((this.binding).interval1Min).setText(min1);
        String min2 = "2 " + this.getString(R.string.util_time_period_minute);
        ((this.binding).interval2Min).setText(min2);
        String min5 = "5 " + this.getString(R.string.util_time_period_minute);
        ((this.binding).interval5Min).setText(min5);
        String min10 = "10 " + this.getString(R.string.util_time_period_minute);
        ((this.binding).interval10Min).setText(min10);

        ((this.binding).backButton).setOnClickListener(new NavigationClickListener(7));
        ((this.binding).switchDriveMode).setOnCheckedChangeListener(new DriveSettingsSwitchListener(this, 0));
        ((this.binding).switchRecordLocations).setOnCheckedChangeListener(new DriveSettingsSwitchListener(this, 1));
        ((this.binding).switchHardRecordLocations).setOnCheckedChangeListener(new DriveSettingsSwitchListener(this, 2));
        ((this.binding).seekBarSensitivity).setOnSeekBarChangeListener(new DriveModeSeekBarListener(this, 0));
        ((this.binding).seekBarHighSpeed).setOnSeekBarChangeListener(new DriveModeSeekBarListener(this, 1));
        ((this.binding).seekBarVeryHighSpeed).setOnSeekBarChangeListener(new DriveModeSeekBarListener(this, 2));
        ((this.binding).seekBarFrequency).setOnSeekBarChangeListener(new DriveModeSeekBarListener(this, 3));
        ((this.binding).actionButton).setOnClickListener(new DriveModePresetClickListener(this, 0));
        ((this.binding).interval1Min).setOnClickListener(new DriveModePresetClickListener(this, 1));
        ((this.binding).interval2Min).setOnClickListener(new DriveModePresetClickListener(this, 2));
        ((this.binding).interval5Min).setOnClickListener(new DriveModePresetClickListener(this, 3));
        ((this.binding).interval10Min).setOnClickListener(new DriveModePresetClickListener(this, 4));
        // Values are bound before colours are applied. Both steps run again in onResume, so stored
        // and theme changes show when the screen returns.
        this.bindSettings();
        this.applyColors();
        return (this.binding).getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.bindSettings();
        this.applyColors();
    }

    /**
     * With the maxima set in onCreateView, progress equals the stored value minus an offset. That
     * gives these stored ranges: sensitivity 0 to 9, both speed thresholds 80 to 260 (offset 80,
     * max 180), and drive frequency 5 to 60 seconds (offset 5, max 55). The two detail layouts
     * follow the drive mode and record flags.
     */
    public final void bindSettings() {
        (this.binding).switchRecordLocations.setChecked(this.viewModel.getMaster().isRecordLocations);
        (this.binding).switchDriveMode.setChecked(this.viewModel.getMaster().isDriveMode);
        (this.binding).switchHardRecordLocations.setChecked(this.viewModel.getMaster().isHardRecordLocations);
        (this.binding).driveModeSettingsLayout.setVisibility(this.viewModel.getMaster().isDriveMode ? View.VISIBLE : View.GONE);
        (this.binding).recordLocationsSettingsLayout.setVisibility(this.viewModel.getMaster().isRecordLocations ? View.VISIBLE : View.GONE);
        (this.binding).seekBarSensitivity.setProgress(this.viewModel.getMaster().driveModeSensitivity - 0);
        (this.binding).seekBarVeryHighSpeed.setProgress(this.viewModel.getMaster().driveModeVeryHighSpeed - 80);
        (this.binding).seekBarHighSpeed.setProgress(this.viewModel.getMaster().driveModeHighSpeed - 80);
        (this.binding).seekBarFrequency.setProgress(this.viewModel.getMaster().driveServiceFrequencySec - 5);
        (this.binding).textSensitivity.setText(String.valueOf(this.viewModel.getMaster().driveModeSensitivity));
        // The labels are computed from the stored values, not from bar progress.
        this.showHighSpeed(this.viewModel.getMaster().driveModeHighSpeed);
        this.showVeryHighSpeed(this.viewModel.getMaster().driveModeVeryHighSpeed);
        this.showFrequency(this.viewModel.getMaster().driveServiceFrequencySec);
        this.updateIntervalChecks(this.viewModel.getMaster().locationServiceFrequencySec);
    }

    /**
     * Applies the theme colour to the back button, the three switch tracks, and each seek bar's
     * progress and thumb. Chips use the theme colour when checked, and white fill with a gray
     * stroke when unchecked.
     */
    public final void applyColors() {
        (this.binding).backButton.setColorFilter(ColorSchemeHelper.getThemeColor(this.requireContext()));
        this.tintSwitch((this.binding).switchDriveMode);
        this.tintSwitch((this.binding).switchRecordLocations);
        this.tintSwitch((this.binding).switchHardRecordLocations);
        AppUtils.setDrawableTint((this.binding).seekBarSensitivity.getProgressDrawable(), ColorSchemeHelper.getThemeColor(this.requireContext()));
        AppUtils.setDrawableTint((this.binding).seekBarSensitivity.getThumb(), ColorSchemeHelper.getThemeColor(this.requireContext()));
        AppUtils.setDrawableTint((this.binding).seekBarHighSpeed.getProgressDrawable(), ColorSchemeHelper.getThemeColor(this.requireContext()));
        AppUtils.setDrawableTint((this.binding).seekBarHighSpeed.getThumb(), ColorSchemeHelper.getThemeColor(this.requireContext()));
        AppUtils.setDrawableTint((this.binding).seekBarVeryHighSpeed.getProgressDrawable(), ColorSchemeHelper.getThemeColor(this.requireContext()));
        AppUtils.setDrawableTint((this.binding).seekBarVeryHighSpeed.getThumb(), ColorSchemeHelper.getThemeColor(this.requireContext()));
        AppUtils.setDrawableTint((this.binding).seekBarFrequency.getProgressDrawable(), ColorSchemeHelper.getThemeColor(this.requireContext()));
        AppUtils.setDrawableTint((this.binding).seekBarFrequency.getThumb(), ColorSchemeHelper.getThemeColor(this.requireContext()));
        // Index 0 matches checked and index 1 matches unchecked (the negated attribute). The
        // colour arrays must keep the same order.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
        int[] colors = new int[]{ColorSchemeHelper.getThemeColor(this.requireContext()), ContextCompat.getColor( requireContext(), R.color.white)};
        int[] colorsToSwitch = new int[]{ColorSchemeHelper.getThemeColor(this.requireContext()), ContextCompat.getColor( requireContext(), R.color.Gray)};
        StringUtils.setChipColors(states, colors, (this.binding).interval1Min);
        GroupAddHelpers.setChipStrokeTint(states, colorsToSwitch, (this.binding).interval1Min);
        StringUtils.setChipColors(states, colors, (this.binding).interval2Min);
        GroupAddHelpers.setChipStrokeTint(states, colorsToSwitch, (this.binding).interval2Min);
        StringUtils.setChipColors(states, colors, (this.binding).interval5Min);
        GroupAddHelpers.setChipStrokeTint(states, colorsToSwitch, (this.binding).interval5Min);
        StringUtils.setChipColors(states, colors, (this.binding).interval10Min);
        GroupAddHelpers.setChipStrokeTint(states, colorsToSwitch, (this.binding).interval10Min);
    }

    /**
     * A chip is checked only for an exact match of 60, 120, 300 or 600 seconds, so at most one is
     * checked. Any other stored interval leaves all four unchecked.
     */
    public final void updateIntervalChecks(int frequency_sec) {
        (this.binding).interval1Min.setChecked(frequency_sec == 60);
        (this.binding).interval2Min.setChecked(frequency_sec == 120);
        (this.binding).interval5Min.setChecked(frequency_sec == 300);
        (this.binding).interval10Min.setChecked(frequency_sec == 600);
    }

    /**
     * Saves the flag and rebinds the views. Only when switching on, it starts
     * DrivingAndWalkingLocationService in the foreground with a random ride id and the UNKNOWN
     * activity type. Switching off sends no intent from here.
     */
    public final void setHardRecordLocations(boolean isHardRecord) {
        this.tintSwitch((this.binding).switchHardRecordLocations);
        this.viewModel.getMaster().isHardRecordLocations = isHardRecord;
        this.viewModel.persistMaster();
        this.bindSettings();
        if (isHardRecord) {
            Context context = this.requireContext().getApplicationContext();
            // A new Random per call gives a fresh 64-bit ride id, which can be negative.
            long rideId = (new Random()).nextLong();
            Intent serviceIntent = new Intent(context, DrivingAndWalkingLocationService.class);
            serviceIntent.putExtra("RIDE_ID_KEY", rideId);
            int activityType = DetectedActivity.UNKNOWN;
            serviceIntent.putExtra("ACTIVITY_TYPE_KEY", activityType);
            ContextCompat.startForegroundService(requireContext(), serviceIntent);
        }

    }

    /**
     * The layout visibility is set here and again by bindSettings from the saved flag, which now
     * holds the same value. startLocationService runs after the save, so it reads the new flag.
     */
    public final void setDriveMode(boolean isDriveMode) {
        this.tintSwitch((this.binding).switchDriveMode);
        this.viewModel.getMaster().isDriveMode = isDriveMode;
        this.viewModel.persistMaster();
        (this.binding).driveModeSettingsLayout.setVisibility(isDriveMode ? View.VISIBLE : View.GONE);
        this.bindSettings();
        this.startLocationService();
    }

    /**
     * Tints whichever drawable the track currently shows: theme colour when checked, light gray
     * when not.
     */
    public final void tintSwitch(SwitchCompat switchControl) {
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
        int[] colors = new int[]{ColorSchemeHelper.getThemeColor(this.requireContext()), ContextCompat.getColor( requireContext(), R.color.LightGray)};
        AppUtils.tintDrawable(switchControl.getTrackDrawable().getCurrent(), new ColorStateList(states, colors));
    }

    /**
     * Sends a start only when recording and drive mode are both off, with ride id 0 and the
     * UNKNOWN activity type. In any other state it does nothing.
     */
    public final void startLocationService() {
        if (!this.viewModel.getMaster().isRecordLocations && !this.viewModel.getMaster().isDriveMode) {
            Context context = this.requireContext().getApplicationContext();
            long rideId = 0L;
            Intent serviceIntent = new Intent(context, DrivingAndWalkingLocationService.class);
            serviceIntent.putExtra("RIDE_ID_KEY", rideId);
            int activityType = DetectedActivity.UNKNOWN;
            serviceIntent.putExtra("ACTIVITY_TYPE_KEY", activityType);
            ContextCompat.startForegroundService(requireContext(), serviceIntent);
        }

    }

    /**
     * Builds a minutes part and a seconds part. Within the bar's 5 to 60 range, 45 gives minutes 0
     * and 45 % 60 = 45, so 45 followed by the seconds word. 60 gives 1 followed by the minute
     * word, with no seconds part. A value of 0 would leave the text empty.
     */
    public final void showFrequency(int periodSec) {
        int minutes = periodSec / 60;
        String periodDisplay = "";
        if (minutes > 0) {
            periodDisplay = minutes + " " + this.getString(R.string.util_time_period_minute);
        }

        if (periodSec % 60 > 0) {
            if (!periodDisplay.isEmpty()) {
                periodDisplay = periodDisplay + " ";
            }

            periodDisplay = periodDisplay + periodSec + " " + this.getString(R.string.util_time_period_sec);
        }

        (this.binding).textFrequency.setText(periodDisplay);
    }

    /**
     * Metric shows the stored value unchanged with the km/h caption. Imperial divides by 1.609 and
     * truncates, so 100 becomes (int) 62.15 = 62 with the mph caption.
     */
    public final void showHighSpeed(int highSpeed) {
        String unitCaption = " " + this.getString(R.string.speed_kmh);
        float koeff = 1.0F;
        if (this.viewModel.getMaster().getUnit() == UnitSystem.IMPERIAL) {
            unitCaption = " " + this.getString(R.string.speed_mph);
            koeff = 1.609F;
        }

        (this.binding).textHighSpeed.setText(StringUtils.appendIntString(new StringBuilder(), (int) ((float) highSpeed / koeff), unitCaption));
    }

    /**
     * Uses the same conversion as showHighSpeed: in imperial units 150 shows as 93.
     */
    public final void showVeryHighSpeed(int veryHighSpeed) {
        String unitCaption = " " + this.getString(R.string.speed_kmh);
        float koeff = 1.0F;
        if (this.viewModel.getMaster().getUnit() == UnitSystem.IMPERIAL) {
            unitCaption = " " + this.getString(R.string.speed_mph);
            koeff = 1.609F;
        }

        (this.binding).textVeryHighSpeed.setText(StringUtils.appendIntString(new StringBuilder(), (int) ((float) veryHighSpeed / koeff), unitCaption));
    }
}
