package ai.myfamily.android.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.OnboardActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.Section;
import repository.GroupRepository;
import repository.MasterRepo;
import server.StandInServer;

/** Start-up: first start against the stand-in server, a later start, the licence page. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void firstStartCreatesAccountAndOpensOnboarding() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.binding2.startButton.isEnabled());
        splash.binding2.agreementCheckbox.performClick();
        assertTrue(splash.binding2.startButton.isEnabled());
        splash.binding2.startButton.performClick();

        Intent next = Await.nextActivity(splash);
        assertEquals(OnboardActivity.class.getName(), next.getComponent().getClassName());
        MasterRepo session = splash.userViewModel.session;
        assertTrue(session.getJwt().startsWith("Bearer_"));
        assertTrue(session.getMaster().getPid() != 0);
        // the new account got its default group, and the next screen opens it
        GroupRepository groups = splash.groupViewModel.groupRepository;
        assertEquals(1, groups.groupDao.countGroups());
        Group group = (Group) groups.getAllGroups().get(0);
        assertEquals(splash.getString(ai.myfamily.android.R.string.default_group_name), group.getName());
        assertEquals(group.getGroupId(), next.getStringExtra("intent_group_id"));
    }

    /** The kept days of location history are stored in milliseconds (the settings offer 1, 3, 7 and 14 days). */
    @Test
    public void laterStartOpensLastSectionWithLastGroupAndDropsOldHistory() {
        MasterRepo session = ((App) RuntimeEnvironment.getApplication()).sessionManager;
        Master master = new Master();
        master.setPid(42);
        master.setLastSection(Section.MEMBERS);
        master.setLastGroupId("group-1");
        master.setSaveHistoryDays(TimeUnit.DAYS.toMillis(3));
        session.masterDao.save(master);
        session.masterDao.save(new MasterSensitive());
        Group group = new Group();
        group.setGroupId("group-1");
        group.setName("Family");
        ((GroupRepository) session.groupsProvider.get()).groupDao.saveGroup(group);
        Location recent = point(TimeUnit.DAYS.toMillis(1));
        session.locationsDao.saveLocationPoint(recent);
        session.locationsDao.saveLocationPoint(point(TimeUnit.DAYS.toMillis(5)));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = Await.nextActivity(splash);
        assertEquals(MembersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("group-1", next.getStringExtra("intent_group_id"));
        List<Location> kept = session.locationsDao.loadMyLocationList("me@");
        assertEquals(1, kept.size());
        assertEquals(recent.getIdStr(), kept.get(0).getIdStr());
    }

    private static Location point(long age) {
        Location point = new Location();
        point.userId = "me@";
        point.lat = 52.52;
        point.lng = 13.40;
        point.date = new Date(System.currentTimeMillis() - age);
        return point;
    }

    @Test
    public void agreementLinkOpensLicencePage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Spanned text = (Spanned) splash.binding2.agreementText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(splash.binding2.agreementText);

        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://localhost/en/license/", shadowOf(page.binding.webView).getLastLoadedUrl());
    }
}
