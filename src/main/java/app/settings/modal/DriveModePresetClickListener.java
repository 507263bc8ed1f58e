/*
 * Runs the preset buttons of the drive settings screen, with the constructor's mode picking the
 * action. Mode 0 writes a fixed set of drive and location values into the master record, saves it
 * and rebinds the whole screen. Every other mode sets only the location interval: 60, 120 or 300
 * seconds for modes 1 to 3, and 600 for any other value. Each of those saves the interval, updates
 * the interval checkmarks and reschedules location updates. Every branch writes the master field
 * before persisting, so the later calls read the new value back from the master.
 */
package app.settings.modal;

import ai.myfamily.android.view.fragments.settings.DriveSettingsFragment;

import android.content.Context;
import android.view.View;

import ai.myfamily.android.core.utils.LocationUtils;

public final class DriveModePresetClickListener implements View.OnClickListener {
    /**
     * Chosen by whoever builds the listener; any value outside 0 to 3, negative ones included,
     * falls to the 600 second branch.
     */
    public final int mode;
    public final DriveSettingsFragment fragment;

    public DriveModePresetClickListener(DriveSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DriveSettingsFragment f = this.fragment;

        switch (mode) {
            case 0:  {
                // Restores the default drive mode settings
                f.viewModel.getMaster().isDriveMode = true;
                f.viewModel.getMaster().isRecordLocations = true;
                f.viewModel.getMaster().isHardRecordLocations = false;
                f.viewModel.getMaster().driveModeSensitivity = 9;
                f.viewModel.getMaster().driveModeVeryHighSpeed = 120;
                f.viewModel.getMaster().driveModeHighSpeed = 90;
                f.viewModel.getMaster().driveServiceFrequencySec = 10;
                f.viewModel.getMaster().locationServiceFrequencySec = 120;


                // Saves all eight fields at once, then bindSettings redraws the screen; this
                // branch sets a 120 second interval but does not call scheduleLocationUpdates.
                f.viewModel.persistMaster();
                f.bindSettings();
                return;
            }
            case 1:  {
                // The interval is stored before persisting because updateIntervalChecks and
                // scheduleLocationUpdates both read it back from the master, not from a local
                // value.
                f.viewModel.getMaster().locationServiceFrequencySec = 60;

                f.viewModel.persistMaster();
                f.updateIntervalChecks(f.viewModel.getMaster().locationServiceFrequencySec);

                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context context = f.requireContext();

                LocationUtils.scheduleLocationUpdates(f.viewModel.getMaster().locationServiceFrequencySec, context);
                return;
            }
            case 2: {
                f.viewModel.getMaster().locationServiceFrequencySec = 120;

                f.viewModel.persistMaster();
                f.updateIntervalChecks(f.viewModel.getMaster().locationServiceFrequencySec);

                Context context = f.requireContext();

                LocationUtils.scheduleLocationUpdates(f.viewModel.getMaster().locationServiceFrequencySec, context);
                return;
            }
            case 3: {
                f.viewModel.getMaster().locationServiceFrequencySec = 300;

                f.viewModel.persistMaster();
                f.updateIntervalChecks(f.viewModel.getMaster().locationServiceFrequencySec);

                Context context = f.requireContext();

                LocationUtils.scheduleLocationUpdates(f.viewModel.getMaster().locationServiceFrequencySec, context);
                return;
            }
            default:  {
                // Reached for any mode other than 0 to 3, giving a 10 minute interval.
                f.viewModel.getMaster().locationServiceFrequencySec = 600;

                f.viewModel.persistMaster();
                f.updateIntervalChecks(f.viewModel.getMaster().locationServiceFrequencySec);

                Context context = f.requireContext();

                LocationUtils.scheduleLocationUpdates(f.viewModel.getMaster().locationServiceFrequencySec, context);
                return;
            }
        }
    }
}
