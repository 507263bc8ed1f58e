package app.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.R;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.GroupRepository;
import repository.MasterRepo;
import server.SecondUser;
import server.StandInServer;

/** Joining a group by its 6-character code: Bob's app (the admin) answers; nobody answering runs into the 60 s time-out. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupFragmentTest {
    private SecondUser bob;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeBob() throws Exception {
        if (bob != null) bob.close();
    }

    @Test
    public void joinByCodeIsAnsweredByAdminAndBothSeeEachOther() {
        bob = new SecondUser("bob").signUp();
        bob.session.getMaster().setName("Bob");
        bob.session.save();
        String code = bob.createGroup("Bob's family");
        MasterRepo session = TestAccount.signUp();
        session.getMaster().setName("Me");
        session.save();
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        JoinGroupFragment join = open(screen);

        join.binding.inputField.setText(code);
        assertTrue(join.binding.primaryButton.isEnabled());
        join.binding.primaryButton.performClick();

        String groupId = bob.session.getMaster().getLastGroupId();
        Await.until("Bob's answer", () -> groups.joinCompleted);
        Group joined = groups.getGroupById(groupId);
        assertEquals("Bob's family", joined.getName());
        assertEquals(bob.session.getLogin(), joined.getAdmin());
        assertTrue(joined.getMembers().contains(session.getLogin()));
        User admin = groups.userRepository.getUser(bob.session.getLogin());
        assertEquals("Bob", admin.getName());
        assertTrue(admin.isUserSynchronized(groupId));
        assertEquals(groupId, session.getMaster().getLastGroupId());
        Await.until("the group in the list", () -> screen.groupAdapter.groups.stream().anyMatch(g -> groupId.equals(((Group) g).getGroupId())));
        // at Bob's: the new member is in the group, with name
        Await.until("the member at Bob's", () -> bob.groups.getGroupById(groupId).getMembers().contains(session.getLogin()));
        Await.until("the member's name at Bob's", () -> bob.groups.userRepository.getUser(session.getLogin()) != null);
        assertEquals("Me", bob.groups.userRepository.getUser(session.getLogin()).getName());
    }

    /** The server knows the code but no member's app answers: after 60 s the screen says so. */
    @Test
    public void nobodyAnsweringTimesOutAfterSixtySeconds() throws Exception {
        bob = new SecondUser("bob").signUp();
        String code = bob.createGroup("Bob's family");
        bob.close();
        bob = null;
        TestAccount.signUp();
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        JoinGroupFragment join = open(screen);
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;

        join.binding.inputField.setText(code);
        join.binding.primaryButton.performClick();
        Await.until("the server's acceptance", () -> groups.getAllGroups().size() == 1);
        assertEquals(View.VISIBLE, join.binding.progressBar.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(join.binding.primaryButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(join.getString(R.string.a_enter_invite_err_socket), join.binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, join.binding.statusText.getVisibility());
        assertTrue(join.binding.primaryButton.isEnabled());
        assertEquals(View.GONE, join.binding.progressBar.getVisibility());
    }

    /** Only six characters enable Join; a code the server doesn't know is reported as such. */
    @Test
    public void unknownCodeIsReported() {
        TestAccount.signUp();
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        JoinGroupFragment join = open(screen);

        join.binding.inputField.setText("ZZ99Z");
        assertFalse(join.binding.primaryButton.isEnabled());
        join.binding.inputField.setText("ZZ99ZZ");
        join.binding.primaryButton.performClick();

        Await.until("the error", () -> join.binding.statusText.getVisibility() == View.VISIBLE);
        assertEquals(join.getString(R.string.f_enter_invite_err_code), join.binding.statusText.getText().toString());
    }

    /** "Join a group" on the list screen opens the join form in the sliding panel. */
    private static JoinGroupFragment open(SelectGroupActivity screen) {
        screen.binding.emptyText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JoinGroupFragment join = (JoinGroupFragment) screen.getSupportFragmentManager().findFragmentByTag(JoinGroupFragment.class.toString());
        assertNotNull(join);
        return join;
    }
}
