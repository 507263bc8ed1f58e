package app.settings.modal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.db.dao.MasterDAO;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.fragments.settings.UserSettingsFragment;
import ai.myfamily.android.view.fragments.settings.UserSettingsFragmentTest;

import android.view.View;

import email.EmailClient;
import email.EmailMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The PIN switch of the user settings screen: set a PIN (its rules), turn it off, forgot PIN. */
@RunWith(RobolectricTestRunner.class)
public class PinSettingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    public static MasterDAO masterDao() {
        return ((App) RuntimeEnvironment.getApplication()).sessionManager.masterDao;
    }

    public static UserSettingsFragment userSettings() {
        FirstStart.signUp();
        return UserSettingsFragmentTest.openUserSettings(FirstStart.open(SettingsActivity.class).get());
    }

    static PinOnFragment switchPinOn(UserSettingsFragment screen) {
        screen.binding.toggleSwitch.performClick();
        FirstStart.idle();
        return (PinOnFragment) screen.requireActivity().getSupportFragmentManager().findFragmentByTag(PinOnFragment.class.toString());
    }

    static void enter(PinOnFragment modal, String pin, String emergencyPin, String email) {
        modal.binding.pinEditText.setText(pin);
        if (emergencyPin != null) {
            modal.binding.epinSwitch.setChecked(true);
            modal.binding.epinEditText.setText(emergencyPin);
        }
        modal.binding.emailEditText.setText(email);
        modal.binding.pinOnButton.performClick();
        FirstStart.idle();
    }

    @Test
    public void setsPinWithEmergencyPinAndRecoveryMail() {
        UserSettingsFragment screen = userSettings();
        PinOnFragment modal = switchPinOn(screen);
        enter(modal, "246813", "975312", "ada@example.org");

        assertEquals("246813", masterDao().getMasterPin());
        assertEquals("975312", masterDao().getMasterEmergencyPin());
        assertEquals("ada@example.org", masterDao().getMasterPinEmail());
        assertTrue(masterDao().loadMaster().isHasPin());
        for (Group group : screen.groupManager.groupRepository.getAllGroups()) {
            assertTrue(group.isEmergencyPinEnabled);
        }
        assertNull(screen.requireActivity().getSupportFragmentManager().findFragmentByTag(PinOnFragment.class.toString()));
    }

    @Test
    public void aPinWithoutEmergencyPinLeavesTheGroupsEmergencyPinOff() {
        UserSettingsFragment screen = userSettings();
        enter(switchPinOn(screen), "246813", null, "ada@example.org");

        assertTrue(masterDao().loadMaster().isHasPin());
        assertTrue(masterDao().getMasterEmergencyPin() == null || masterDao().getMasterEmergencyPin().isEmpty());
        assertFalse(screen.groupManager.groupRepository.getAllGroups().isEmpty());
        for (Group group : screen.groupManager.groupRepository.getAllGroups()) {
            assertFalse(group.isEmergencyPinEnabled);
        }
    }

    @Test
    public void pinRulesStopTheSaveAndSayWhy() {
        PinOnFragment modal = switchPinOn(userSettings());
        enter(modal, "24681", null, "ada@example.org");
        assertEquals(View.VISIBLE, modal.binding.pinStatusText.getVisibility());
        assertEquals(modal.getString(R.string.m_pin_on_notify_pin) + " 5", modal.binding.pinStatusText.getText().toString());

        enter(modal, "123456", null, "ada@example.org");
        assertEquals(modal.getString(R.string.m_pin_on_err_in_black_list), modal.binding.pinStatusText.getText().toString());
        enter(modal, "240007", null, "ada@example.org");
        assertEquals(modal.getString(R.string.m_pin_on_err_in_black_list), modal.binding.pinStatusText.getText().toString());

        enter(modal, "246813", "97531", "ada@example.org");
        assertEquals(View.VISIBLE, modal.binding.epinStatusText.getVisibility());
        enter(modal, "246813", "246813", "ada@example.org");
        assertEquals(modal.getString(R.string.m_pin_on_err_pin_the_same), modal.binding.pinLabelStatus.getText().toString());

        enter(modal, "246813", "", "");
        assertEquals(modal.getString(R.string.m_pin_on_email_placeholder), modal.binding.pinLabelStatus.getText().toString());

        assertFalse(masterDao().loadMaster().isHasPin());
        assertTrue(masterDao().getMasterPin() == null || masterDao().getMasterPin().isEmpty());
    }

    static PinOffFragment switchPinOff(UserSettingsFragment screen) {
        enter(switchPinOn(screen), "246813", null, "ada@example.org");
        screen.binding.toggleSwitch.performClick();
        FirstStart.idle();
        return (PinOffFragment) screen.requireActivity().getSupportFragmentManager().findFragmentByTag(PinOffFragment.class.toString());
    }

    @Test
    public void turnsPinOffOnlyWithThePin() {
        UserSettingsFragment screen = userSettings();
        PinOffFragment modal = switchPinOff(screen);
        modal.binding.inputField.setText("111222");
        modal.binding.submitButton.performClick();
        FirstStart.idle();
        assertEquals(modal.getString(R.string.m_pin_off_bad_pin), modal.binding.errorText.getText().toString());
        assertTrue(masterDao().loadMaster().isHasPin());

        modal.binding.inputField.setText("246813");
        modal.binding.submitButton.performClick();
        FirstStart.idle();
        assertFalse(masterDao().loadMaster().isHasPin());
        assertEquals("", masterDao().getMasterPin());
        assertNull(screen.requireActivity().getSupportFragmentManager().findFragmentByTag(PinOffFragment.class.toString()));
        assertFalse(screen.binding.toggleSwitch.isChecked());
    }

    @Test
    public void forgotPinMailsItToTheRecoveryAddress() {
        PinOffFragment modal = switchPinOff(userSettings());
        int before = EmailClient.sent.size();
        modal.binding.titleView.performClick();
        Await.until("the recovery mail", () -> EmailClient.sent.size() > before);
        EmailMessage mail = EmailClient.sent.get(before);
        assertEquals("ada@example.org", mail.recipients.get(0));
        assertTrue(mail.content.endsWith(" 246813"));
    }
}
