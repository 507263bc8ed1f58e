package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.FirstStart;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.fragments.settings.SOSSettingsFragmentTest;
import ai.myfamily.android.view.fragments.settings.SettingsFragmentTest;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.ui.dialog.DeviceRootedDialog;

import com.billing.BillingService;

import androidx.preference.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import repository.GroupRepository;
import server.StandInServer;

/** The checks every screen makes when it opens (BaseActivity2): premium follows the subscription, a rooted device ends it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumCheckTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void anExpiredSubscriptionTurnsThePremiumFeaturesOff() {
        FirstStart.signUp();
        long end = System.currentTimeMillis() + 3000;
        BillingService.grantForTest("ai.myfamily.android.family.one.month", end);
        ActivityController<SettingsActivity> first = FirstStart.open(SettingsActivity.class);
        SettingsActivity activity = first.get();
        GroupRepository groups = ((App) activity.getApplication()).settingsManager;
        Group group = groups.getGroupById(activity.userViewModel.getMaster().getLastGroupId());
        group.setSendPanicSignal(true);
        groups.updateGroup(group);
        SOSSettingsFragmentTest.openSos(activity).binding.toggleSwitch.performClick();
        assertEquals("ai.myfamily.android.family.one.month", SettingsFragmentTest.storedMaster().getPremiumType());

        // the subscription ends: the next screen finds none and lets five minutes' grace begin (one screen checks at a time)
        first.pause().stop().destroy();
        Await.until("the end of the subscription", () -> System.currentTimeMillis() > end);
        ActivityController<SettingsActivity> second = FirstStart.open(SettingsActivity.class);
        assertEquals("ai.myfamily.android.family.one.month", SettingsFragmentTest.storedMaster().getPremiumType());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        long found = prefs.getLong("SHOW_SUBSCRIPTION_EXPIRIED_TIME", 0);
        assertTrue(found >= end);
        // five minutes on (the check reads the real clock, so the time it noted is moved back), the next screen turns premium off
        prefs.edit().putLong("SHOW_SUBSCRIPTION_EXPIRIED_TIME", found - 6 * DateUtils.MINUTE_IN_MILLIS).commit();
        second.pause().stop().destroy();
        FirstStart.open(SettingsActivity.class);
        Master master = SettingsFragmentTest.storedMaster();
        assertEquals("NONE", master.getPremiumType());
        assertFalse(master.isDriveMode);
        assertFalse(master.isRecordLocations);
        assertEquals("", master.getPushCircle());
        assertFalse(groups.getGroupById(group.getGroupId()).isSendPanicSignal());
    }

    @Test
    public void closingTheRootedDeviceDialogEndsTheScreen() {
        FirstStart.signUp();
        SettingsActivity activity = FirstStart.open(SettingsActivity.class).get();
        // the root check reports this host rooted: the screen works behind its dialog until it is closed
        DeviceRootedDialog dialog = FirstStart.shown(activity, DeviceRootedDialog.class);
        assertFalse(activity.isFinishing());
        dialog.binding.button.performClick();
        FirstStart.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningTheScreenWithTheRootedDeviceDialogKeepsIt() {
        FirstStart.signUp();
        ActivityController<SettingsActivity> screen = FirstStart.open(SettingsActivity.class);
        assertNotNull(FirstStart.shown(screen.get(), DeviceRootedDialog.class));
        // the screen is made anew (as on turning the device): its dialog goes with the old one, but nobody closed it
        screen.recreate();
        FirstStart.idle();
        assertFalse(screen.get().isFinishing());
        assertNotNull(FirstStart.shown(screen.get(), DeviceRootedDialog.class));
    }
}
