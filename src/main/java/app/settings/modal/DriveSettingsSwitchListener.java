/*
 * Handles the three switches of the drive settings screen: drive mode (mode 0), location recording
 * (mode 1) and hard location recording (any other mode). Each branch first compares the new
 * checked state with the flag stored in the master and does nothing when they match. That check is
 * what lets the code call setChecked to undo a toggle without starting a second round of checks.
 * Turning drive mode or recording on first checks location permissions and shows a dialog listing
 * the missing ones. Drive mode also needs a subscription check to pass, and hard recording waits
 * for a confirmation dialog. When a check fails, the switch is turned back off and nothing is
 * saved.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.view.fragments.settings.DriveSettingsFragment;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.calendar.AvatarLoadCallback;
import app.calendar.PermissionChecker;
import app.calendar.SubscriptionHelper;
import app.ui.dialog.InfoOkCancelDialog;
import app.ui.dialog.PremiumDialog;
import app.ui.dialog.YesNoDialogFragment;

public final class DriveSettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final DriveSettingsFragment fragment;

    public DriveSettingsSwitchListener(DriveSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DriveSettingsFragment f = this.fragment;
        switch (mode) {
            case 0: {

                // When setChecked(false) below fires this listener again, the stored flag is still
                // false, so the call returns here with no effect.
                if (isChecked != f.viewModel.getMaster().isDriveMode) {
                    if (!isChecked) {
                        // Turning drive mode off needs no checks.
                        f.setDriveMode(false);
                    } else {
                        boolean error = false;
                        // Enabling is allowed only when isRubleOnlyProduct accepts the master's
                        // premium type and currency code; otherwise the premium dialog opens,
                        // built for a child or adult account from isChild.
                        if (!SubscriptionHelper.isRubleOnlyProduct(f.viewModel.getMaster().getPremiumType(), f.viewModel.getMaster().currencyCode)) {
                            error = true;
                            PremiumDialog.newInstance(f.viewModel.getMaster().isChild()).show(f.requireActivity().getSupportFragmentManager(), "");
                        }
                        if (error) {
                            // The subscription failure wins: the permission check is skipped and
                            // the switch goes back off.
                            f.binding.switchDriveMode.setChecked(false);
                        } else if (PermissionChecker.isAnyLocationDenied(f.viewModel.getMaster().permissions, null)) {
                            // Lists the missing permissions in bold inside the dialog text
                            StringBuilder body = new StringBuilder("<b>");
                            if (PermissionChecker.isBackgroundDenied(f.viewModel.getMaster().permissions, null)) {
                                body.append(f.getString(R.string.background_permission_text));
                            }
                            if (PermissionChecker.isActivityRecognitionDenied(f.viewModel.getMaster().permissions)) {
                                // The builder starts with the 3 characters of "<b>", so a length
                                // above 3 means an earlier entry was added and a comma is needed.
                                // For example, with background and GPS denied the result is "<b>"
                                // + background text + ", " + GPS text + "</b>".
                                if (body.length() > 3) {
                                    body.append(", ");
                                }
                                body.append(f.getString(R.string.f_settings_permissions_dialog_activity));
                            }
                            if (PermissionChecker.isLocationDenied(f.viewModel.getMaster().permissions)) {
                                if (body.length() > 3) {
                                    body.append(", ");
                                }
                                body.append(f.getString(R.string.f_settings_permissions_dialog_location));
                            }
                            if (PermissionChecker.isGpsDenied(f.viewModel.getMaster().permissions, null)) {
                                if (body.length() > 3) {
                                    body.append(", ");
                                }
                                body.append(f.getString(R.string.gps_enable));
                            }
                            // The bold list fills the format argument of the dialog's message
                            // resource; closing "</b>" is appended in the call itself.
                            YesNoDialogFragment.newInstance(104, f.getString(R.string.f_settings_permissions_dialog_resources, body.append("</b>")), "").show(f.requireActivity().getSupportFragmentManager(), "");

                            // The switch is reset while the dialog is still open, so drive mode
                            // stays off whatever the user answers.
                            f.binding.switchDriveMode.setChecked(false);
                        } else {
                            // Reached only when the subscription and permission checks both pass.
                            f.setDriveMode(true);
                        }
                    }
                }
                return;
            }
            case 1:  {

                if (isChecked != f.viewModel.getMaster().isRecordLocations) {
                    if (!isChecked) {
                        // Child accounts can't stop recording: the switch is forced back on, which
                        // matches the stored true flag, and a toast explains why.
                        if (f.viewModel.getMaster().isChild()) {
                            f.binding.switchRecordLocations.setChecked(true);
                            Toast.makeText(f.requireContext(), f.getResources().getString(R.string.unable_for_kids), Toast.LENGTH_SHORT).show();
                        } else {
                            f.tintSwitch(f.binding.switchRecordLocations);
                            // The flag is stored and saved before bindSettings and
                            // startLocationService, so both see recording off. Hard recording is
                            // then switched off as well, because it is turned off whenever plain
                            // recording is.
                            f.viewModel.getMaster().isRecordLocations = false;
                            f.viewModel.persistMaster();
                            f.bindSettings();
                            f.startLocationService();
                            f.setHardRecordLocations(false);
                        }
                    } else {
                        // Same missing permission message as for drive mode; the switch is reset
                        // to off after the dialog is shown.
                        if (PermissionChecker.isAnyLocationDenied(f.viewModel.getMaster().permissions, null)) {
                            StringBuilder body = new StringBuilder("<b>");
                            if (PermissionChecker.isBackgroundDenied(f.viewModel.getMaster().permissions, null)) {
                                body.append(f.getString(R.string.background_permission_text));
                            }
                            if (PermissionChecker.isActivityRecognitionDenied(f.viewModel.getMaster().permissions)) {
                                if (body.length() > 3) {
                                    body.append(", ");
                                }
                                body.append(f.getString(R.string.f_settings_permissions_dialog_activity));
                            }
                            if (PermissionChecker.isLocationDenied(f.viewModel.getMaster().permissions)) {
                                if (body.length() > 3) {
                                    body.append(", ");
                                }
                                body.append(f.getString(R.string.f_settings_permissions_dialog_location));
                            }
                            if (PermissionChecker.isGpsDenied(f.viewModel.getMaster().permissions, null)) {
                                if (body.length() > 3) {
                                    body.append(", ");
                                }
                                body.append(f.getString(R.string.gps_enable));
                            }

                            YesNoDialogFragment.newInstance(104, f.getString(R.string.f_settings_permissions_dialog_resources, body.append("</b>")), "").show(f.requireActivity().getSupportFragmentManager(), "");

                            f.binding.switchRecordLocations.setChecked(false);
                        } else {
                            f.tintSwitch(f.binding.switchRecordLocations);
                            // Turning recording on leaves the hard recording setting as it is.
                            f.viewModel.getMaster().isRecordLocations = true;
                            f.viewModel.persistMaster();
                            f.bindSettings();
                            f.startLocationService();
                        }
                    }
                }
                return;
            }
            default:  {

                if (isChecked != f.viewModel.getMaster().isHardRecordLocations) {
                    if (!isChecked) {
                        // Turning hard recording off needs no confirmation.
                        f.setHardRecordLocations(false);
                    } else {
                        // The switch stays off until the warning dialog is confirmed
                        new InfoOkCancelDialog(new AvatarLoadCallback(f, 14), f.getString(R.string.warning_msg_hard_record_locations), f.getString(R.string.ok), f.getString(R.string.cancel), true).show(f.requireActivity().getSupportFragmentManager(), "");
                        // The stored flag is still false, so resetting the switch here does not
                        // call this listener again with any effect.
                        f.binding.switchHardRecordLocations.setChecked(false);
                    }
                }
            }
        }
    }
}
