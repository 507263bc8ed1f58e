package ai.myfamily.android.view.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.map.MapScreen;
import ai.myfamily.android.view.activities.settings.SettingsActivity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

import model.MapProvider;
import model.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The permission screen of settings, a switch per permission the program needs, and the map screen's banners. */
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

    /** Signs up without asking for any permission; the map screen opens next. */
    static App signUpForTheMap() {
        App app = MapScreen.signUp();
        app.sessionManager.getMaster().getSettings().setMapProvider(MapProvider.OSM);
        app.sessionManager.save();
        return app;
    }

    @Test
    public void theMapsLocationBannerOpensThePermissionScreen() {
        signUpForTheMap();
        ActivityController<MapActivity> controller = MapScreen.reopen();
        MapActivity map = controller.get();
        assertEquals(View.VISIBLE, map.binding.bottomLayout.getVisibility());
        assertEquals(map.getString(R.string.quality_location_access_request), map.binding.counterText.getText().toString());
        assertEquals(map.getString(R.string.permissions_btn_fix), map.binding.titleText.getText().toString());

        map.binding.tabsLayout.performClick();
        Intent fix = shadowOf(map).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, fix).setup().get();
        FirstStart.idle();
        assertTrue(SettingsFragmentTest.shownFragment(settings) instanceof PermissionSettingsFragment);

        // location allowed there: back on the map the banner is gone
        DriveSettingsFragmentTest.allowLocation();
        controller.pause().resume();
        FirstStart.idle();
        assertEquals(View.GONE, map.binding.bottomLayout.getVisibility());
    }

    @Test
    public void theMapsNotificationBannerAsksAndThenLeadsToTheAppSettings() {
        App app = signUpForTheMap();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MapActivity map = MapScreen.reopen().get();
        assertEquals(View.VISIBLE, map.binding.statusLayout.getVisibility());

        map.binding.thirdButton.performClick();
        String[] asked = shadowOf(map).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(asked));
        // the request dismissed (empty results) is no refusal: no way to the app's settings yet
        map.onRequestPermissionsResult(13, asked, new int[0]);
        assertEquals(View.GONE, map.binding.searchLayout.getVisibility());
        // refused for good: the banner turns into the way to the app's settings
        map.onRequestPermissionsResult(13, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, map.binding.statusLayout.getVisibility());
        assertEquals(View.VISIBLE, map.binding.searchLayout.getVisibility());
        map.binding.firstButton.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());
        assertEquals(View.GONE, map.binding.searchLayout.getVisibility());
    }
}
