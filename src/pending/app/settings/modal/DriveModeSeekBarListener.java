package app.settings.modal;

import ai.myfamily.android.view.fragments.settings.DriveSettingsFragment;

import android.widget.SeekBar;

public final class DriveModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final DriveSettingsFragment fragment;

    public DriveModeSeekBarListener(DriveSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DriveSettingsFragment f = this.fragment;
        switch (mode) {
            case 0:  {
                f.binding.sensitivityValue.setText(String.valueOf(progress));
                f.settingsViewModel.getMaster().driveModeSensitivity = progress;
                f.settingsViewModel.persist();
                return;
            }
            case 1:  {
                f.settingsViewModel.getMaster().driveModeHighSpeed = 80 + progress;
                f.settingsViewModel.persist();
                f.showHighSpeed(f.settingsViewModel.getMaster().driveModeHighSpeed);
                // Keeps the other bar's progress above this one
                if (progress >= f.binding.highSpeedSeekBar.getProgress()) {
                    f.binding.highSpeedSeekBar.setProgress(progress != 260 ? progress + 1 : progress);
                }
                return;
            }
            case 2:  {
                f.settingsViewModel.getMaster().driveModeVeryHighSpeed = 80 + progress;
                f.settingsViewModel.persist();
                f.showVeryHighSpeed(f.settingsViewModel.getMaster().driveModeVeryHighSpeed);
                // Keeps the other bar's progress below this one
                if (progress <= f.binding.veryHighSpeedSeekBar.getProgress()) {
                    f.binding.veryHighSpeedSeekBar.setProgress(progress != 0 ? progress - 1 : progress);
                }
                return;
            }
            default:  {
                f.settingsViewModel.getMaster().driveServiceFrequencySec = 5 + progress;
                f.settingsViewModel.persist();
                f.showFrequency(f.settingsViewModel.getMaster().driveServiceFrequencySec);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
