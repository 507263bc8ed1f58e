/*
 * Handles the permission rows of the child mode setup screen, with the constructor's mode naming
 * the row's switch. Tapping a row requests the matching permission only when its switch is now
 * checked. The switch is then set checked whatever the request's outcome. Results come back to the
 * activity under the request code passed with each call. Any mode above 5 is the submit action: it
 * posts true to permissionState and then calls submitChildMode.
 */
package app.settings.modal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.common.PermissionHelper;

public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final KidOnFragment owner;

    public PermissionClickListener(KidOnFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        KidOnFragment f = this.owner;
        // Both arrays are read on each click; only modes 0 and 1 use them.
        String[] locationPermissionsQ = PermissionHelper.BACKGROUND_LOCATION_GROUP_PERMISSIONS;
        String[] locPermissions = PermissionHelper.LOCATION_PERMISSIONS;

        switch (mode) {
            case 0:  {
                if (f.binding.vibrateSwitch.isChecked()) {
                    // From Android 10 (Q) the background location group is requested; older
                    // versions request the plain location set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionHelper.requestPermissions(f.getActivity(), locationPermissionsQ, 0);
                    } else {
                        PermissionHelper.requestPermissions(f.getActivity(), locPermissions, 0);
                    }
                    f.binding.vibrateSwitch.setChecked(true);
                }

                return;
            }
            case 1:  {
                if (f.binding.soundSwitch.isChecked()) {
                    // On Android 11 (R) and later, background location is requested only after
                    // fine location is held. If the system would show a rationale it is asked for
                    // directly; otherwise the user is sent to the app's details page in system
                    // settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (PermissionHelper.hasPermission(f.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                            if (f.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {

                                PermissionHelper.requestPermissions(f.getActivity(), PermissionHelper.BACKGROUND_LOCATION_PERMISSIONS, 0);
                            } else {
                                // Background location has to be granted from the app's system settings page
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + f.requireActivity().getPackageName()));
                                f.requireActivity().startActivity(intent);
                            }
                        } else {
                            // Without fine location, the foreground location set is requested
                            // first.
                            PermissionHelper.requestPermissions(f.getActivity(), locPermissions, 0);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionHelper.requestPermissions(f.getActivity(), locationPermissionsQ, 0);
                    }
                    f.binding.soundSwitch.setChecked(true);
                }
                return;
            }
            case 2: {
                if (f.binding.lastSwitch.isChecked()) {
                    // Activity recognition is a runtime permission only from Android 10; on older
                    // versions only the switch is set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionHelper.requestPermissions(f.getActivity(), PermissionHelper.ACTIVITY_RECOGNITION_PERMISSIONS, 9);
                    }
                    f.binding.lastSwitch.setChecked(true);
                }
                return;
            }
            case 3: {
                if (f.binding.extraSwitch.isChecked()) {
                    PermissionHelper.requestPermissions(f.getActivity(), PermissionHelper.MICROPHONE_PERMISSIONS, 11);

                    f.binding.extraSwitch.setChecked(true);
                }
                return;
            }
            case 4:  {
                if (f.binding.pushSwitch.isChecked()) {
                    PermissionHelper.requestPermissions(f.getActivity(), PermissionHelper.CAMERA_PERMISSIONS, 5);
                    f.binding.pushSwitch.setChecked(true);
                }
                return;
            }
            case 5:  {
                if (f.binding.enableSwitch.isChecked()) {
                    // Here the switch is set before the request; the battery optimization
                    // exemption opens a system prompt rather than a permission request with a
                    // code.
                    f.binding.enableSwitch.setChecked(true);
                    PermissionHelper.requestIgnoreBatteryOptimization(f.getActivity());
                }
                return;
            }
            default:  {
                // permissionState is posted before submitChildMode runs; postValue delivers it
                // later on the main thread, so the submit call does not wait for its observers.
                f.mainViewModel.permissionState.postValue(Boolean.TRUE);

                f.submitChildMode();
            }
        }
    }
}
