package app.settings.modal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.Await;
import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.fragments.settings.UserSettingsFragment;
import ai.myfamily.android.view.fragments.settings.UserSettingsFragmentTest;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import email.EmailClient;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The kid mode switch of the user settings screen: on (permissions, mail, password) and off. */
@RunWith(RobolectricTestRunner.class)
public class KidModeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static KidOnFragment switchKidOn(UserSettingsFragment screen) {
        screen.binding.filterSwitch.performClick();
        FirstStart.idle();
        return (KidOnFragment) screen.requireActivity().getSupportFragmentManager().findFragmentByTag(KidOnFragment.class.toString());
    }

    static List<String> lastRequest(SettingsActivity activity) {
        return Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** What the user allows in the system's dialogs and settings pages. */
    static void allowAll(SettingsActivity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf(activity.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
    }

    static void save(KidOnFragment modal, String mail, String password, String repeated) {
        modal.binding.inputOne.setText(mail);
        modal.binding.inputTwo.setText(password);
        modal.binding.inputThree.setText(repeated);
        modal.binding.saveButton.performClick();
        FirstStart.idle();
    }

    @Test
    public void turnsKidModeOnOnceItsPermissionsAreGranted() {
        UserSettingsFragment screen = PinSettingsTest.userSettings();
        SettingsActivity activity = (SettingsActivity) screen.requireActivity();
        KidOnFragment modal = switchKidOn(screen);
        modal.binding.soundSwitch.performClick();
        assertTrue(lastRequest(activity).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        modal.binding.lastSwitch.performClick();
        assertTrue(lastRequest(activity).contains(Manifest.permission.ACTIVITY_RECOGNITION));
        modal.binding.extraSwitch.performClick();
        assertTrue(lastRequest(activity).contains(Manifest.permission.RECORD_AUDIO));
        modal.binding.pushSwitch.performClick();
        assertTrue(lastRequest(activity).contains(Manifest.permission.CAMERA));
        modal.binding.enableSwitch.performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());

        allowAll(activity);
        activity.onRequestPermissionsResult(5, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        save(modal, "parent@example.org", "kidpass1", "kidpass1");

        assertTrue(PinSettingsTest.masterDao().loadMaster().isChild());
        assertEquals("parent@example.org", PinSettingsTest.masterDao().getMasterChildEmail());
        assertEquals("kidpass1", PinSettingsTest.masterDao().getMasterChildPassword());
        // the program starts again from its launcher screen
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savesRightAfterTheBatteryIsAllowedInTheSystemScreen() {
        FirstStart.signUp();
        ActivityController<SettingsActivity> settings = FirstStart.open(SettingsActivity.class);
        SettingsActivity activity = settings.get();
        KidOnFragment modal = switchKidOn(UserSettingsFragmentTest.openUserSettings(activity));
        allowAll(activity);
        PowerManager power = activity.getSystemService(PowerManager.class);
        shadowOf(power).setIgnoringBatteryOptimizations(activity.getPackageName(), false);
        activity.onRequestPermissionsResult(5, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        save(modal, "parent@example.org", "kidpass1", "kidpass1");
        assertEquals(modal.getString(R.string.m_kid_on_error_no_permission), modal.binding.hintText.getText().toString());

        modal.binding.enableSwitch.performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
        settings.pause().stop();
        shadowOf(power).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        settings.restart().resume();
        FirstStart.idle();
        assertEquals(View.GONE, modal.binding.enableSwitch.getVisibility());
        save(modal, "parent@example.org", "kidpass1", "kidpass1");
        assertTrue(PinSettingsTest.masterDao().loadMaster().isChild());
    }

    @Test
    public void kidModeNeedsAPasswordOfSixRepeatedAMailAndThePermissions() {
        UserSettingsFragment screen = PinSettingsTest.userSettings();
        KidOnFragment modal = switchKidOn(screen);
        save(modal, "parent@example.org", "", "");
        assertEquals(modal.getString(R.string.m_kid_empty_password), modal.binding.hintText.getText().toString());
        save(modal, "parent@example.org", "kid12", "kid12");
        assertEquals(modal.getString(R.string.m_kid_on_notify_pass) + " 5", modal.binding.hintText.getText().toString());
        save(modal, "parent@example.org", "kidpass1", "kidpass2");
        assertEquals(modal.getString(R.string.m_kid_on_error_pass), modal.binding.hintText.getText().toString());
        save(modal, "", "kidpass1", "kidpass1");
        assertEquals(modal.getString(R.string.m_kid_on_email_placeholder), modal.binding.hintText.getText().toString());
        save(modal, "parent@example.org", "kidpass1", "kidpass1");
        assertEquals(modal.getString(R.string.m_kid_on_error_no_permission), modal.binding.hintText.getText().toString());
        assertFalse(PinSettingsTest.masterDao().loadMaster().isChild());
    }

    /** Kid mode on, then the program's start again, which reopens the settings screen. */
    static KidOffFragment switchKidOff() {
        UserSettingsFragment screen = PinSettingsTest.userSettings();
        SettingsActivity activity = (SettingsActivity) screen.requireActivity();
        allowAll(activity);
        activity.onRequestPermissionsResult(5, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        save(switchKidOn(screen), "parent@example.org", "kidpass1", "kidpass1");
        SplashActivity splash = FirstStart.open(SplashActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        screen = UserSettingsFragmentTest.openUserSettings(FirstStart.open(SettingsActivity.class, Await.nextActivity(splash)).get());
        assertTrue(screen.binding.filterSwitch.isChecked());
        screen.binding.filterSwitch.performClick();
        FirstStart.idle();
        return (KidOffFragment) screen.requireActivity().getSupportFragmentManager().findFragmentByTag(KidOffFragment.class.toString());
    }

    @Test
    public void turnsKidModeOffOnlyWithItsPassword() {
        KidOffFragment modal = switchKidOff();
        SettingsActivity activity = (SettingsActivity) modal.requireActivity();
        modal.binding.inputText.setText("kidpass2");
        modal.binding.okButton.performClick();
        FirstStart.idle();
        assertEquals(modal.getString(R.string.m_kid_off_bad_pass), modal.binding.bodyText.getText().toString());
        assertTrue(PinSettingsTest.masterDao().loadMaster().isChild());

        modal.binding.inputText.setText("kidpass1");
        modal.binding.okButton.performClick();
        FirstStart.idle();
        assertFalse(PinSettingsTest.masterDao().loadMaster().isChild());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(KidOffFragment.class.toString()));
    }

    @Test
    public void forgottenKidPasswordIsMailedToTheParent() {
        KidOffFragment modal = switchKidOff();
        int before = EmailClient.sent.size();
        modal.binding.titleText.performClick();
        Await.until("the reminder mail", () -> EmailClient.sent.size() > before);
        assertEquals("parent@example.org", EmailClient.sent.get(before).recipients.get(0));
        assertTrue(EmailClient.sent.get(before).content.endsWith(" kidpass1"));
    }
}
