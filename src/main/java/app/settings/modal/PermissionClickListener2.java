/*
 * Handles taps on the permission switches of PermissionSettingsFragment, with action choosing
 * which switch and which permission are involved. The click has already flipped the switch, so a
 * checked switch means the user wants the permission and a request is made, while an unchecked one
 * means they want it off. Turning a permission off is refused for a child master, who gets a
 * restriction toast and sees the switch forced back on; anyone else has the switch left off and is
 * sent to the app settings screen. Each case tints the switch track before checking state.
 */
package app.settings.modal;

import ai.myfamily.android.view.fragments.settings.PermissionSettingsFragment;
import app.common.PermissionHelper;
import app.util2.AppUtils;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

public final class PermissionClickListener2 implements View.OnClickListener {
    public final PermissionSettingsFragment fragment;
    public final int action;

    public PermissionClickListener2(PermissionSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both arrays are read up front because several cases choose between them by SDK level.
        String[] locationPermissions = PermissionHelper.LOCATION_PERMISSIONS;
        String[] backgroundLocationPermissions = PermissionHelper.BACKGROUND_LOCATION_GROUP_PERMISSIONS;
        switch (this.action) {
            case 0:
                // Location services: only a child switching it off is stopped here. In every other
                // case the system location settings open and the switch is flipped back to the
                // state it had before the tap, e.g. a tap that checked it ends unchecked.
                if (fragment.profileViewModel.getMaster().isChild() && !fragment.binding.thirdSwitch.isChecked()) {
                    fragment.showKidsRestrictionToast();
                    fragment.binding.thirdSwitch.setChecked(true);
                } else {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    fragment.requireContext().startActivity(locationIntent);
                    if (fragment.binding.thirdSwitch.isChecked()) {
                        fragment.binding.thirdSwitch.setChecked(false);
                    } else {
                        fragment.binding.thirdSwitch.setChecked(true);
                    }
                }
                break;
            case 1:
                AppUtils.tintSwitchTrack(fragment.binding.fifthSwitch, fragment.getContext());
                if (fragment.binding.fifthSwitch.isChecked()) {
                    // From Android Q the background location group is requested, on older versions
                    // the plain location set; the switch stays checked either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionHelper.requestPermissions(fragment.getActivity(), backgroundLocationPermissions, 0);
                    } else {
                        PermissionHelper.requestPermissions(fragment.getActivity(), locationPermissions, 0);
                    }
                    fragment.binding.fifthSwitch.setChecked(true);
                } else {
                    // This off-branch, repeated in cases 2 to 6 and the default, keeps a child
                    // master from switching a permission off.
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.fifthSwitch.setChecked(true);
                    } else {
                        fragment.binding.fifthSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 2:
                AppUtils.tintSwitchTrack(fragment.binding.fourthSwitch, fragment.getContext());
                if (fragment.binding.fourthSwitch.isChecked()) {
                    // From Android R background location is asked for only once fine location is
                    // held: without it the foreground set is requested first; with it, the
                    // background set is requested when a rationale may be shown, and otherwise the
                    // user is sent to app settings. On Q the background group is requested
                    // directly; below Q nothing is requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (PermissionHelper.hasPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                PermissionHelper.requestPermissions(fragment.getActivity(), PermissionHelper.BACKGROUND_LOCATION_PERMISSIONS, 0);
                            } else {
                                fragment.openAppSettings();
                            }
                        } else {
                            PermissionHelper.requestPermissions(fragment.getActivity(), locationPermissions, 0);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionHelper.requestPermissions(fragment.getActivity(), backgroundLocationPermissions, 0);
                    }
                    // The switch is set checked even when the path above opened settings instead
                    // of requesting.
                    fragment.binding.fourthSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.fourthSwitch.setChecked(true);
                    } else {
                        fragment.binding.fourthSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 3:
                AppUtils.tintSwitchTrack(fragment.binding.seventhSwitch, fragment.getContext());
                if (fragment.binding.seventhSwitch.isChecked()) {
                    // Activity recognition is requested only from Android Q, where it is a runtime
                    // permission; older versions just keep the switch checked.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionHelper.requestPermissions(fragment.getActivity(), PermissionHelper.ACTIVITY_RECOGNITION_PERMISSIONS, 9);
                    }
                    fragment.binding.seventhSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.seventhSwitch.setChecked(true);
                    } else {
                        fragment.binding.seventhSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 4:
                AppUtils.tintSwitchTrack(fragment.binding.sixthSwitch, fragment.getContext());
                if (fragment.binding.sixthSwitch.isChecked()) {
                    // Microphone, media (case 5) and camera (case 6) are requested on any SDK
                    // level.
                    PermissionHelper.requestPermissions(fragment.getActivity(), PermissionHelper.MICROPHONE_PERMISSIONS, 11);
                    fragment.binding.sixthSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.sixthSwitch.setChecked(true);
                    } else {
                        fragment.binding.sixthSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 5:
                AppUtils.tintSwitchTrack(fragment.binding.eighthSwitch, fragment.getContext());
                if (fragment.binding.eighthSwitch.isChecked()) {
                    PermissionHelper.requestMediaPermissions(fragment.requireActivity(), false);
                    fragment.binding.eighthSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.eighthSwitch.setChecked(true);
                    } else {
                        fragment.binding.eighthSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 6:
                AppUtils.tintSwitchTrack(fragment.binding.secondSwitch, fragment.getContext());
                if (fragment.binding.secondSwitch.isChecked()) {
                    PermissionHelper.requestPermissions(fragment.getActivity(), PermissionHelper.CAMERA_PERMISSIONS, 5);
                    fragment.binding.secondSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.secondSwitch.setChecked(true);
                    } else {
                        fragment.binding.secondSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            default:
                AppUtils.tintSwitchTrack(fragment.binding.firstSwitch, fragment.getContext());
                // Battery optimization, reached by any action outside 0 to 6: a checked switch
                // stays checked; an unchecked one is refused for a child, and that inner break
                // leaves the switch before the request below. Otherwise, checked or unchecked, the
                // ignore-battery-optimization request runs.
                if (fragment.binding.firstSwitch.isChecked()) {
                    fragment.binding.firstSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.firstSwitch.setChecked(true);
                        break;
                    } else {
                        fragment.binding.firstSwitch.setChecked(false);
                    }
                }
                PermissionHelper.requestIgnoreBatteryOptimization(fragment.getActivity());
                break;
        }
    }
}
