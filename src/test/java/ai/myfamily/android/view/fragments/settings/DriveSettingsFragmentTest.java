package ai.myfamily.android.view.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.services.DrivingAndWalkingLocationService;
import ai.myfamily.android.view.activities.settings.SettingsActivity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.view.View;

import app.ui.dialog.InfoOkCancelDialog;
import app.ui.dialog.PremiumDialog;
import app.ui.dialog.YesNoDialogFragment;

import com.billing.BillingService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Drive mode and location recording (settings' drive button); drive mode is a premium feature. */
@RunWith(RobolectricTestRunner.class)
public class DriveSettingsFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static DriveSettingsFragment openDrive(SettingsActivity activity) {
        ((SettingsFragment) SettingsFragmentTest.shownFragment(activity)).binding.driveButton.performClick();
        FirstStart.idle();
        return (DriveSettingsFragment) SettingsFragmentTest.shownFragment(activity);
    }

    /** Location, background and activity permissions as the user allowed them earlier. */
    static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    @Test
    public void unpaidDriveModeShowsThePremiumDialog() {
        allowLocation();
        SettingsActivity activity = SettingsFragmentTest.openSettings();
        // the screen's own reminder of premium, on every start of an unpaid user
        FirstStart.shown(activity, PremiumDialog.class).dismiss();
        DriveSettingsFragment screen = openDrive(activity);
        // on for a new user; turning it off needs no premium, turning it on does
        screen.binding.switchDriveMode.performClick();
        screen.binding.switchDriveMode.performClick();
        FirstStart.idle();
        assertNotNull(FirstStart.shown(screen.requireActivity(), PremiumDialog.class));
        assertFalse(screen.binding.switchDriveMode.isChecked());
        assertFalse(SettingsFragmentTest.storedMaster().isDriveMode);
    }

    @Test
    public void drivesAndRecordsBehindTheGateStartingAndStoppingTheDrivingService() {
        allowLocation();
        FirstStart.signUp();
        BillingService.grantForTest("ai.myfamily.android.family.one.month", System.currentTimeMillis() + 30 * DateUtils.DAY_IN_MILLIS);
        SettingsActivity activity = FirstStart.open(SettingsActivity.class).get();
        DriveSettingsFragment screen = openDrive(activity);

        // both on for a new user: off, then on again
        screen.binding.switchDriveMode.performClick();
        assertEquals(View.GONE, screen.binding.driveModeSettingsLayout.getVisibility());
        screen.binding.switchDriveMode.performClick();
        assertTrue(SettingsFragmentTest.storedMaster().isDriveMode);
        assertEquals(View.VISIBLE, screen.binding.driveModeSettingsLayout.getVisibility());
        screen.binding.switchRecordLocations.performClick();
        assertFalse(SettingsFragmentTest.storedMaster().isRecordLocations);
        screen.binding.switchRecordLocations.performClick();
        assertTrue(SettingsFragmentTest.storedMaster().isRecordLocations);
        screen.binding.interval5Min.performClick();
        assertEquals(300, SettingsFragmentTest.storedMaster().locationServiceFrequencySec);

        // always recording asks first, then starts the driving service
        screen.binding.switchHardRecordLocations.performClick();
        FirstStart.idle();
        FirstStart.shown(activity, InfoOkCancelDialog.class).binding.okButton.performClick();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DrivingAndWalkingLocationService.class.getName(), start.getComponent().getClassName());
        ServiceController<DrivingAndWalkingLocationService> service = Robolectric.buildService(DrivingAndWalkingLocationService.class, start).create().startCommand(0, 1);
        assertTrue(service.get().isTracking);

        screen.binding.switchHardRecordLocations.performClick();
        screen.binding.switchRecordLocations.performClick();
        screen.binding.switchDriveMode.performClick();
        assertFalse(SettingsFragmentTest.storedMaster().isDriveMode);
        Intent stop = null;
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) stop = next;
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void recordingWithoutLocationAsksToFixThePermissions() {
        SettingsActivity activity = SettingsFragmentTest.openSettings();
        DriveSettingsFragment screen = openDrive(activity);
        screen.binding.switchRecordLocations.performClick();
        screen.binding.switchRecordLocations.performClick();
        FirstStart.idle();
        assertFalse(SettingsFragmentTest.storedMaster().isRecordLocations);
        FirstStart.shown(activity, YesNoDialogFragment.class).binding.actionButton.performClick();
        FirstStart.idle();
        assertTrue(SettingsFragmentTest.shownFragment(activity) instanceof PermissionSettingsFragment);
    }

    @Test
    public void aChildCannotStopLocationRecording() {
        allowLocation();
        DriveSettingsFragment screen = openDrive(SettingsFragmentTest.openSettings());
        screen.viewModel.getMaster().setChild(true);
        screen.binding.switchRecordLocations.performClick();
        assertTrue(screen.binding.switchRecordLocations.isChecked());
        assertTrue(SettingsFragmentTest.storedMaster().isRecordLocations);
        assertEquals(screen.getString(R.string.unable_for_kids), ShadowToast.getTextOfLatestToast());
    }
}
