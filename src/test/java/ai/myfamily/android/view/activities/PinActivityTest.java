package ai.myfamily.android.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.view.activities.members.MembersActivity;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import email.EmailClient;
import email.EmailMessage;
import model.Section;
import repository.GroupRepository;
import repository.MasterRepo;
import server.StandInServer;

/** The lock screen: unlock, lock-out after failed PINs, the emergency PIN, forgot PIN. */
@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {
    private MasterRepo session;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void accountWithPin() {
        session = ((App) RuntimeEnvironment.getApplication()).sessionManager;
        Master master = new Master();
        master.setPid(42);
        master.setHasPin(true);
        master.setLastSection(Section.MEMBERS);
        session.masterDao.save(master);
        session.masterDao.save(new MasterSensitive());
        session.masterDao.setMasterLogin("me@");
        session.masterDao.setMasterPin("123456");
        session.master = null;
    }

    /** From the start: the splash screen hands over to the lock screen, and the PIN opens the last section. */
    @Test
    public void pinUnlocksIntoLastSection() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent lock = Await.nextActivity(splash);
        assertEquals(PinActivity.class.getName(), lock.getComponent().getClassName());
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, lock).setup().get();

        type(pin, "123456");

        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void fiveWrongPinsLockInputForAMinute() {
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        for (int i = 0; i < 4; i++) type(pin, "999999");
        assertFalse(pin.inputLocked);
        type(pin, "999999");
        assertEquals(5, session.getMaster().getErrorPinCount());
        assertTrue(pin.inputLocked);
        assertTrue(pin.binding.versionText.getText().toString().startsWith(pin.getString(R.string.a_pin_txt_pin_delay)));
        // digits are ignored while locked
        type(pin, "123456");
        assertEquals(null, shadowOf(pin).getNextStartedActivity());

        // a minute later (the lock counts from the last failure) the next tick unlocks
        session.getMaster().setLastPinTime(session.getMaster().getLastPinTime() - 61000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(pin.inputLocked);
        assertEquals(pin.getString(R.string.a_pin_txt_enter_pin), pin.binding.versionText.getText().toString());
        type(pin, "123456");
        assertEquals(0, session.getMaster().getErrorPinCount());
        assertEquals(MembersActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each failure past the fifth adds a minute; ten failures lock for a day; both counted from the last failure. */
    @Test
    public void lockOutGrowsPerFailureAndTenFailuresLockADay() {
        assertTrue(lockedAfter(7, 170));
        assertFalse(lockedAfter(7, 181));
        assertTrue(lockedAfter(9, 290));
        assertFalse(lockedAfter(9, 301));
        assertTrue(lockedAfter(10, 24 * 3600 - 10));
        assertFalse(lockedAfter(10, 24 * 3600 + 1));
        assertFalse(lockedAfter(4, 0));
    }

    private boolean lockedAfter(int failures, int secondsSinceLastFailure) {
        Master master = session.getMaster();
        master.setErrorPinCount(failures);
        master.setLastPinTime(System.currentTimeMillis() - secondsSinceLastFailure * 1000L);
        session.save();
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        return pin.inputLocked;
    }

    /** The emergency PIN unlocks, and wipes tasks and chat of the groups that allow it, and the location history. */
    @Test
    public void emergencyPinClearsWhatItCovers() {
        session.masterDao.setMasterEmergencyPin("0000");
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        Group covered = group(groups, true);
        Group kept = group(groups, false);
        Location point = new Location();
        point.rideID = 5;
        point.date = new Date();
        session.saveLocation(point);

        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        type(pin, "0000");

        assertEquals(MembersActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(groups.getGroupById(covered.getGroupId()).getEnabledTasks().isEmpty());
        List<ChatMessage> coveredChat = groups.chatRepository.chatMessageDao.loadAllMessages(covered.getGroupId());
        assertTrue(coveredChat.stream().noneMatch(m -> "old message".equals(m.text)));
        assertEquals(1, groups.getGroupById(kept.getGroupId()).getEnabledTasks().size());
        assertEquals(1, groups.chatRepository.chatMessageDao.loadAllMessages(kept.getGroupId()).size());
        assertTrue(session.locationsDao.loadMyRide(5).isEmpty());
    }

    @Test
    public void forgotPinMailsThePinToTheRecoveryAddress() {
        session.masterDao.setMasterPinEmail("parent@example.org");
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        int before = EmailClient.sent.size();

        pin.binding.forgotPinButton.performClick();

        assertFalse(pin.binding.forgotPinButton.isEnabled());
        Await.until("the recovery e-mail", () -> EmailClient.sent.size() > before);
        EmailMessage mail = EmailClient.sent.get(before);
        assertEquals(List.of("parent@example.org"), mail.recipients);
        assertEquals(pin.getString(R.string.email_restore_pin), mail.subject);
        assertTrue(mail.content.endsWith(" 123456"));
    }

    private Group group(GroupRepository groups, boolean emergencyPinEnabled) {
        String id = UUID.randomUUID().toString();
        Group group = new Group(id, id, 0, "me@");
        group.addMember("me@");
        group.isEmergencyPinEnabled = emergencyPinEnabled;
        Task task = new Task();
        task.text = "task";
        group.getEnabledTasks().add(task);
        groups.saveGroup(group);
        groups.getSenderKeyDistribution(group);
        groups.chatRepository.chatMessageDao.saveMessage(new ChatMessage("other@", "old message", id));
        return group;
    }

    private static final int[] DIGITS = {R.id.a_pin_btn_0, R.id.a_pin_btn_1, R.id.a_pin_btn_2, R.id.a_pin_btn_3,
            R.id.a_pin_btn_4, R.id.a_pin_btn_5, R.id.a_pin_btn_6, R.id.a_pin_btn_7, R.id.a_pin_btn_8, R.id.a_pin_btn_9};

    /** Taps the digit buttons of the lock screen. */
    private static void type(PinActivity pin, String digits) {
        for (char digit : digits.toCharArray()) {
            pin.findViewById(DIGITS[digit - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
