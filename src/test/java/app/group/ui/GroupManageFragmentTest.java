package app.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.R;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;
import ai.myfamily.android.view.activities.members.MembersActivity;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.calendar.IconInfo;
import app.socket.SocketClient;
import app.ui.dialog.InfoDialogFragment;
import app.ui.dialog.OkDialog;
import app.ui.dialog.PremiumDialog;
import app.ui.dialog.YesNoDialogFragment;

import com.billing.BillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import repository.GroupRepository;
import repository.MasterRepo;
import server.SecondUser;
import server.StandInServer;

/** Group settings from the members screen, with Bob in the group: changes reach Bob; leaving; taking over admin. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageFragmentTest {
    private SecondUser bob;
    private MasterRepo session;
    private GroupRepository groups;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void unpaid() {
        BillingService.resetForTest();
    }

    @After
    public void closeBob() throws Exception {
        ProgramStart.close();
        if (bob != null) bob.close();
        BillingService.resetForTest();
    }

    @Test
    public void adminChangesReachMembers() {
        String groupId = myGroupWithBob();
        GroupManageFragment settings = openSettings();

        settings.binding.badgeIcon.performClick();
        settings.binding.nameEditText.setText("Smiths");
        settings.binding.badgeIcon.performClick();
        settings.binding.iconsList.findViewHolderForAdapterPosition(3).itemView.performClick();
        settings.binding.alphaSwitch.performClick();
        // showing my location: on by default; off needs no confirmation
        assertTrue(settings.binding.gammaSwitch.isChecked());
        settings.binding.gammaSwitch.performClick();

        int logo = settings.colorItems.get(3).id;
        String me = session.getLogin();
        Await.until("the changes at Bob's", () -> {
            Group atBob = bob.groups.getGroupById(groupId);
            return "Smiths".equals(atBob.getName()) && atBob.getLogo() == logo && atBob.isPrivate()
                    && !atBob.getShowUserLocationByLogin(me);
        });
        assertEquals("Smiths", settings.binding.errorText.getText().toString());

        // on again: asked first, then sent
        settings.binding.gammaSwitch.performClick();
        assertFalse(settings.binding.gammaSwitch.isChecked());
        confirm(settings);
        assertTrue(settings.binding.gammaSwitch.isChecked());
        Await.until("my location shown at Bob's", () -> bob.groups.getGroupById(groupId).getShowUserLocationByLogin(me));

        // my own choices for the group stay on this device
        boolean emergencyPinBefore = settings.binding.soundSwitch.isChecked();
        settings.binding.notifySwitch.performClick();
        settings.binding.privateSwitch.performClick();
        settings.binding.soundSwitch.performClick();
        Group mine = groups.getGroupById(groupId);
        assertTrue(mine.isReceivePanicSignal());
        assertTrue(mine.isReceiveDriveSecurityMsg());
        assertEquals(!emergencyPinBefore, mine.isEmergencyPinEnabled);
    }

    /** Sending panic signals needs premium: unpaid the premium offer shows and nothing changes; paid it is stored. */
    @Test
    public void sendPanicIsPremium() {
        String groupId = myGroupWithBob();
        GroupManageFragment settings = openSettings();

        settings.binding.betaSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(settings, PremiumDialog.class));
        assertFalse(settings.binding.betaSwitch.isChecked());
        assertFalse(groups.getGroupById(groupId).isSendPanicSignal());

        BillingService.grantForTest("ai.myfamily.android.family.one.month", System.currentTimeMillis() + 86400000L);
        Await.until("premium", () -> !"NONE".equals(session.getMaster().getPremiumType()));
        settings.binding.betaSwitch.performClick();
        assertTrue(groups.getGroupById(groupId).isSendPanicSignal());
    }

    /** The admin of a group with members can't leave it: the leave row only explains that. */
    @Test
    public void adminCannotLeave() {
        String groupId = myGroupWithBob();
        GroupManageFragment settings = openSettings();
        assertEquals(View.GONE, settings.binding.historyLayout.getVisibility());

        settings.binding.nameLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(settings, OkDialog.class));
        assertFalse(shown(settings, YesNoDialogFragment.class));
        assertNotNull(groups.getGroupById(groupId));
    }

    /** A member leaves: the group and its places are gone here, and the admin's app sees the member go. */
    @Test
    public void memberLeavesAndAdminSeesTheExit() {
        String groupId = bobsGroupWithMe();
        // a place of the group, as Bob's app sends them
        groups.placeRepository.savePlace(new Place(UUID.randomUUID().toString(), bob.session.getLogin(), 52.37, 4.89, 0, null, null,
                100, "School", groupId, null, true, new ArrayList<>(), new ArrayList<>()));
        GroupManageFragment settings = openSettings();
        assertEquals(View.VISIBLE, settings.binding.nameLayout.getVisibility());

        settings.binding.nameLayout.performClick();
        confirm(settings);

        String me = session.getLogin();
        Await.until("the group gone here", () -> groups.getGroupById(groupId) == null);
        // the places go right after the group (GroupRepository.deleteGroup), on the same background thread
        Await.until("the group's places gone here", () -> groups.placeRepository.placesDao.loadAllPlaces(groupId).isEmpty());
        Await.until("the exit at Bob's", () -> !bob.groups.getGroupById(groupId).getMembers().contains(me));
        // the last group left: one default group takes its place
        leftAndSettled(groupId);
        assertEquals(1, groups.getAllGroups().size());
        assertEquals(members.getString(R.string.default_group_name), groups.getGroupById(session.getMaster().getLastGroupId()).getName());
    }

    /** From the program's start (my default group) with two of Bob's groups: leaving one adds no group, a remaining one is selected. */
    @Test
    public void leavingWithGroupsLeftAddsNoGroup() {
        ProgramStart.firstLaunch();
        session = ((App) RuntimeEnvironment.getApplication()).sessionManager;
        groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        String mine = session.getMaster().getLastGroupId();
        bob = new SecondUser("bob").signUp();
        String other = TestAccount.join(bob.createGroup("Bob's family")).getGroupId();
        String groupId = TestAccount.join(bob.createGroup("Bob's friends")).getGroupId();
        GroupManageFragment settings = openSettings();
        assertEquals(groupId, settings.group.getGroupId());

        settings.binding.nameLayout.performClick();
        confirm(settings);

        leftAndSettled(groupId);
        Set<String> remaining = new HashSet<>();
        for (Group group : groups.getAllGroups()) remaining.add(group.getGroupId());
        assertEquals(new HashSet<>(Arrays.asList(mine, other)), remaining);
        assertTrue(remaining.contains(session.getMaster().getLastGroupId()));
    }

    /** The exit notice comes after the panel has closed (here the socket was down while leaving): one default group takes the left one's place. */
    @Test
    public void exitNoticeAfterThePanelClosedLeavesOneDefaultGroup() throws Exception {
        String groupId = bobsGroupWithMe();
        GroupManageFragment settings = openSettings();
        SocketClient socket = ((App) RuntimeEnvironment.getApplication()).connectionManager.socketClient;
        socket.stopConnect();
        socket.disconnect();

        settings.binding.nameLayout.performClick();
        confirm(settings);
        Await.until("the server's answer", () -> groups.exitGroupResult.getValue() != null);
        members.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isAdded());
        assertNotNull(groups.getGroupById(groupId));

        socket.startConnect(session.getJwt());
        // the main looper's tasks one by one, at most 1000: a group made on every turn would never end;
        // the emptied selection reaches the screen's observer from a background thread after the group is gone
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int tasks = 0;
        for (long end = System.currentTimeMillis() + 30000; tasks < 1000 && System.currentTimeMillis() < end
                && (groups.getGroupById(groupId) != null || groups.getAllGroups().isEmpty() || !main.isIdle()); ) {
            if (main.isIdle()) Thread.sleep(10); else { main.runOneTask(); tasks++; }
        }
        assertEquals(1, groups.getAllGroups().size());
        Group selected = groups.getGroupById(session.getMaster().getLastGroupId());
        assertNotNull(selected);
        assertEquals(members.getString(R.string.default_group_name), selected.getName());
    }

    /** A member takes over from an admin away for more than 3 days, with premium only. */
    @Test
    public void takeOverFromAnAbsentAdminIsPremium() {
        String groupId = bobsGroupWithMe();
        User admin = groups.userRepository.getUser(bob.session.getLogin());
        admin.setLastUpdated(new Date(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L));
        groups.userRepository.userDao.save(admin);

        GroupManageFragment settings = openSettings();
        assertEquals(View.GONE, settings.binding.infoLayout.getVisibility());

        BillingService.grantForTest("ai.myfamily.android.family.one.month", System.currentTimeMillis() + 86400000L);
        Await.until("premium", () -> !"NONE".equals(session.getMaster().getPremiumType()));
        settings = openSettings();
        assertEquals(View.VISIBLE, settings.binding.infoLayout.getVisibility());

        settings.binding.saveButton.performClick();
        confirmInfo(settings);

        String me = session.getLogin();
        Await.until("me as admin", () -> me.equals(groups.getGroupById(groupId).getAdmin()));
        Await.until("me as admin at Bob's", () -> me.equals(bob.groups.getGroupById(groupId).getAdmin()));
        GroupManageFragment shown = settings;
        Await.until("the take-over offer gone", () -> shown.binding.infoLayout.getVisibility() == View.GONE);
    }

    /** I sign up, my members screen makes my group, Bob joins it by its code. */
    private String myGroupWithBob() {
        session = TestAccount.signUp();
        groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        MembersActivity first = Robolectric.buildActivity(MembersActivity.class).setup().get();
        Await.until("my group", () -> first.group != null);
        String groupId = first.group.getGroupId();
        bob = new SecondUser("bob").signUp();
        bob.join(TestAccount.inviteCode(first.groupViewModel2, groupId));
        Await.until("Bob in my group", () -> groups.getGroupById(groupId).getMembers().size() == 2);
        return groupId;
    }

    /** The left group gone here, the panel closed and a stored group selected (the screen's observers have run). */
    private void leftAndSettled(String groupId) {
        Await.until("the group gone and a stored one selected", () -> groups.getGroupById(groupId) == null
                && panel() == SlidingUpPanelLayout.PanelState.COLLAPSED
                && groups.getGroupById(session.getMaster().getLastGroupId()) != null);
    }

    /** Bob's group, which I join by its code. */
    private String bobsGroupWithMe() {
        bob = new SecondUser("bob").signUp();
        String code = bob.createGroup("Bob's family");
        session = TestAccount.signUp();
        groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        return TestAccount.join(code).getGroupId();
    }

    private MembersActivity members;

    /** The members screen of the selected group, its settings button; the panel is open. */
    private GroupManageFragment openSettings() {
        members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        Await.until("the group", () -> members.group != null);
        members.binding.settingsButton.performClick();
        Await.until("the panel open", () -> panel() == SlidingUpPanelLayout.PanelState.EXPANDED);
        GroupManageFragment settings = (GroupManageFragment) members.getSupportFragmentManager().findFragmentByTag(GroupManageFragment.class.toString());
        assertNotNull(settings);
        return settings;
    }

    private SlidingUpPanelLayout.PanelState panel() {
        return ((BaseActivity2) members).binding.slidingPanel.getPanelState();
    }

    private static boolean shown(GroupManageFragment settings, Class<?> dialog) {
        for (Fragment fragment : settings.requireActivity().getSupportFragmentManager().getFragments()) {
            if (dialog.isInstance(fragment)) return true;
        }
        return false;
    }

    /** "Yes" in the confirmation dialog. */
    private static void confirm(GroupManageFragment settings) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : settings.requireActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YesNoDialogFragment) ((YesNoDialogFragment) fragment).binding.actionButton.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmInfo(GroupManageFragment settings) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : settings.requireActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InfoDialogFragment) ((InfoDialogFragment) fragment).getView().findViewById(R.id.taskDialogOk).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
