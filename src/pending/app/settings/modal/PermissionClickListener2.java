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
        String[] locationPermissions = PermissionHelper.LOCATION_PERMISSIONS;
        String[] backgroundLocationPermissions = PermissionHelper.BACKGROUND_LOCATION_GROUP_PERMISSIONS;
        switch (this.action) {
            case 0:
                if (fragment.profileViewModel.getMaster().isChild() && !fragment.binding.locationSwitch.isChecked()) {
                    fragment.showKidsRestrictionToast();
                    fragment.binding.locationSwitch.setChecked(true);
                } else {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    fragment.requireContext().startActivity(locationIntent);
                    if (fragment.binding.locationSwitch.isChecked()) {
                        fragment.binding.locationSwitch.setChecked(false);
                    } else {
                        fragment.binding.locationSwitch.setChecked(true);
                    }
                }
                break;
            case 1:
                AppUtils.tintSwitchTrack(fragment.binding.storageSwitch, fragment.getContext());
                if (fragment.binding.storageSwitch.isChecked()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionHelper.requestPermissions(fragment.getActivity(), backgroundLocationPermissions, 0);
                    } else {
                        PermissionHelper.requestPermissions(fragment.getActivity(), locationPermissions, 0);
                    }
                    fragment.binding.storageSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.storageSwitch.setChecked(true);
                    } else {
                        fragment.binding.storageSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 2:
                AppUtils.tintSwitchTrack(fragment.binding.backgroundLocationSwitch, fragment.getContext());
                if (fragment.binding.backgroundLocationSwitch.isChecked()) {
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
                    fragment.binding.backgroundLocationSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.backgroundLocationSwitch.setChecked(true);
                    } else {
                        fragment.binding.backgroundLocationSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 3:
                AppUtils.tintSwitchTrack(fragment.binding.activityRecognitionSwitch, fragment.getContext());
                if (fragment.binding.activityRecognitionSwitch.isChecked()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionHelper.requestPermissions(fragment.getActivity(), PermissionHelper.ACTIVITY_RECOGNITION_PERMISSIONS, 9);
                    }
                    fragment.binding.activityRecognitionSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.activityRecognitionSwitch.setChecked(true);
                    } else {
                        fragment.binding.activityRecognitionSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 4:
                AppUtils.tintSwitchTrack(fragment.binding.microphoneSwitch, fragment.getContext());
                if (fragment.binding.microphoneSwitch.isChecked()) {
                    PermissionHelper.requestPermissions(fragment.getActivity(), PermissionHelper.MICROPHONE_PERMISSIONS, 11);
                    fragment.binding.microphoneSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.microphoneSwitch.setChecked(true);
                    } else {
                        fragment.binding.microphoneSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 5:
                AppUtils.tintSwitchTrack(fragment.binding.mediaSwitch, fragment.getContext());
                if (fragment.binding.mediaSwitch.isChecked()) {
                    PermissionHelper.requestMediaPermissions(fragment.requireActivity(), false);
                    fragment.binding.mediaSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.mediaSwitch.setChecked(true);
                    } else {
                        fragment.binding.mediaSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            case 6:
                AppUtils.tintSwitchTrack(fragment.binding.cameraSwitch, fragment.getContext());
                if (fragment.binding.cameraSwitch.isChecked()) {
                    PermissionHelper.requestPermissions(fragment.getActivity(), PermissionHelper.CAMERA_PERMISSIONS, 5);
                    fragment.binding.cameraSwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.cameraSwitch.setChecked(true);
                    } else {
                        fragment.binding.cameraSwitch.setChecked(false);
                        fragment.openAppSettings();
                    }
                }
                break;
            default:
                AppUtils.tintSwitchTrack(fragment.binding.batterySwitch, fragment.getContext());
                if (fragment.binding.batterySwitch.isChecked()) {
                    fragment.binding.batterySwitch.setChecked(true);
                } else {
                    if (fragment.profileViewModel.getMaster().isChild()) {
                        fragment.showKidsRestrictionToast();
                        fragment.binding.batterySwitch.setChecked(true);
                        break;
                    } else {
                        fragment.binding.batterySwitch.setChecked(false);
                    }
                }
                PermissionHelper.requestIgnoreBatteryOptimization(fragment.getActivity());
                break;
        }
    }
}
