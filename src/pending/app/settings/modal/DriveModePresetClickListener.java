package app.settings.modal;

import ai.myfamily.android.view.fragments.settings.DriveSettingsFragment;

import android.content.Context;
import android.view.View;

import app.util2.LocationUtils;

public final class DriveModePresetClickListener implements View.OnClickListener {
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
                f.settingsViewModel.getMaster().isDriveMode = true;
                f.settingsViewModel.getMaster().isRecordLocations = true;
                f.settingsViewModel.getMaster().isHardRecordLocations = false;
                f.settingsViewModel.getMaster().driveModeSensitivity = 9;
                f.settingsViewModel.getMaster().driveModeVeryHighSpeed = 120;
                f.settingsViewModel.getMaster().driveModeHighSpeed = 90;
                f.settingsViewModel.getMaster().driveServiceFrequencySec = 10;
                f.settingsViewModel.getMaster().locationServiceFrequencySec = 120;


                f.settingsViewModel.persist();
                f.bindSettings();
                return;
            }
            case 1:  {
                f.settingsViewModel.getMaster().locationServiceFrequencySec = 60;

                f.settingsViewModel.persist();
                f.updateIntervalChecks(f.settingsViewModel.getMaster().locationServiceFrequencySec);

                Context context = f.requireContext();

                LocationUtils.applyLocationInterval(f.settingsViewModel.getMaster().locationServiceFrequencySec, context);
                return;
            }
            case 2: {
                f.settingsViewModel.getMaster().locationServiceFrequencySec = 120;

                f.settingsViewModel.persist();
                f.updateIntervalChecks(f.settingsViewModel.getMaster().locationServiceFrequencySec);

                Context context = f.requireContext();

                LocationUtils.applyLocationInterval(f.settingsViewModel.getMaster().locationServiceFrequencySec, context);
                return;
            }
            case 3: {
                f.settingsViewModel.getMaster().locationServiceFrequencySec = 300;

                f.settingsViewModel.persist();
                f.updateIntervalChecks(f.settingsViewModel.getMaster().locationServiceFrequencySec);

                Context context = f.requireContext();

                LocationUtils.applyLocationInterval(f.settingsViewModel.getMaster().locationServiceFrequencySec, context);
                return;
            }
            default:  {
                f.settingsViewModel.getMaster().locationServiceFrequencySec = 600;

                f.settingsViewModel.persist();
                f.updateIntervalChecks(f.settingsViewModel.getMaster().locationServiceFrequencySec);

                Context context = f.requireContext();

                LocationUtils.applyLocationInterval(f.settingsViewModel.getMaster().locationServiceFrequencySec, context);
                return;
            }
        }
    }
}
