/*
 * Handles the seek bars of the drive settings screen, with the constructor's mode picking which
 * setting a bar controls. Every progress step, whether from the user or from code, is written to
 * the master and saved at once. Mode 0 stores progress as sensitivity. Modes 1 and 2 store 80 plus
 * progress as the high and very high speeds and push the other bar so high stays below very high.
 * Any other mode stores 5 plus progress as the drive service frequency in seconds.
 */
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
                f.binding.textSensitivity.setText(String.valueOf(progress));
                // Stored unshifted, so progress 9 gives sensitivity 9.
                f.viewModel.getMaster().driveModeSensitivity = progress;
                f.viewModel.persistMaster();
                return;
            }
            case 1:  {
                // Offset by 80: progress 10 stores a high speed of 90.
                f.viewModel.getMaster().driveModeHighSpeed = 80 + progress;
                f.viewModel.persistMaster();
                f.showHighSpeed(f.viewModel.getMaster().driveModeHighSpeed);
                // Keeps the other bar's progress above this one
                if (progress >= f.binding.seekBarVeryHighSpeed.getProgress()) {
                    // Example: very high bar at 40, high dragged to 40, so very high moves to 41
                    // and stores 121. At progress 260 the bar is set to 260 unchanged. setProgress
                    // notifies that bar's own change listener with fromUser false.
                    f.binding.seekBarVeryHighSpeed.setProgress(progress != 260 ? progress + 1 : progress);
                }
                return;
            }
            case 2:  {
                f.viewModel.getMaster().driveModeVeryHighSpeed = 80 + progress;
                f.viewModel.persistMaster();
                f.showVeryHighSpeed(f.viewModel.getMaster().driveModeVeryHighSpeed);
                // Keeps the other bar's progress below this one
                if (progress <= f.binding.seekBarHighSpeed.getProgress()) {
                    // Mirror of the high speed rule: progress 0 is left at 0 instead of going
                    // negative.
                    f.binding.seekBarHighSpeed.setProgress(progress != 0 ? progress - 1 : progress);
                }
                return;
            }
            default:  {
                // Offset by 5 seconds: progress 0 stores 5, and progress 5 stores 10.
                f.viewModel.getMaster().driveServiceFrequencySec = 5 + progress;
                f.viewModel.persistMaster();
                f.showFrequency(f.viewModel.getMaster().driveServiceFrequencySec);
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
