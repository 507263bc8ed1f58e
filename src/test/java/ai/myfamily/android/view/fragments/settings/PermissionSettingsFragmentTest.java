package ai.myfamily.android.view.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.settings.SettingsActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

import model.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The permission screen of settings: a switch per permission the program needs. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingsFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static PermissionSettingsFragment openPermissions(SettingsActivity activity) {
        ((SettingsFragment) SettingsFragmentTest.shownFragment(activity)).binding.permissionButton.performClick();
        FirstStart.idle();
        return (PermissionSettingsFragment) SettingsFragmentTest.shownFragment(activity);
    }

    static List<String> lastRequest(SettingsActivity activity) {
        return Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** The user allows what the system asks, and the screen comes back to the front. */
    static void allow(ActivityController<SettingsActivity> settings, int requestCode, String... permissions) {
        shadowOf(settings.get().getApplication()).grantPermissions(permissions);
        int[] granted = new int[permissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        settings.get().onRequestPermissionsResult(requestCode, permissions, granted);
        settings.pause().resume();
        FirstStart.idle();
    }

    @Test
    public void fixesPermissionsFromTheirSwitches() {
        FirstStart.signUp();
        ActivityController<SettingsActivity> settings = FirstStart.open(SettingsActivity.class);
        SettingsActivity activity = settings.get();
        PermissionSettingsFragment screen = openPermissions(activity);
        assertFalse(screen.binding.fourthSwitch.isChecked());

        screen.binding.fourthSwitch.performClick();
        assertTrue(lastRequest(activity).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        allow(settings, 0, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // background location is asked for on its own afterwards
        assertTrue(lastRequest(activity).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
        allow(settings, 0, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertTrue(SettingsFragmentTest.storedMaster().getPermissions().contains(Permission.location));
        assertTrue(screen.binding.fourthSwitch.isChecked());

        screen.binding.secondSwitch.performClick();
        assertTrue(lastRequest(activity).contains(Manifest.permission.CAMERA));
        allow(settings, 5, Manifest.permission.CAMERA);
        assertTrue(SettingsFragmentTest.storedMaster().getPermissions().contains(Permission.camera));
        assertTrue(screen.binding.secondSwitch.isChecked());

        screen.binding.firstSwitch.performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void turningOneOffOpensTheAppSettingsExceptForAChild() {
        FirstStart.signUp();
        ActivityController<SettingsActivity> settings = FirstStart.open(SettingsActivity.class);
        shadowOf(settings.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionSettingsFragment screen = openPermissions(settings.get());
        assertTrue(screen.binding.secondSwitch.isChecked());
        screen.binding.secondSwitch.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings.get()).getNextStartedActivity().getAction());

        screen.profileViewModel.getMaster().setChild(true);
        screen.binding.secondSwitch.setChecked(true);
        screen.binding.secondSwitch.performClick();
        assertTrue(screen.binding.secondSwitch.isChecked());
        assertEquals(screen.getString(R.string.unable_for_kids), ShadowToast.getTextOfLatestToast());
    }
}
