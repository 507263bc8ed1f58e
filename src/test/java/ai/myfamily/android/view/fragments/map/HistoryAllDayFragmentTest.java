package ai.myfamily.android.view.fragments.map;

import static ai.myfamily.android.view.activities.map.MapScreen.fix;
import static ai.myfamily.android.view.activities.map.MapScreen.idle;
import static ai.myfamily.android.view.activities.map.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.map.MapScreen;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;
import ai.myfamily.android.view.mapmarkers.MapTrackOSM;

import com.billing.BillingService;

import java.util.ArrayList;

import model.MapProvider;
import model.UnitSystem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.OverlayItem;
import org.robolectric.RobolectricTestRunner;

import server.SecondUser;
import server.StandInServer;

/** A member's day history (job 6): asked of the member's app over the socket, drawn, scrubbed; premium-gated. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAllDayFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeMembers() throws InterruptedException {
        MapScreen.closeMembers();
    }

    private MapActivity map;
    private App app;
    private SecondUser bob;

    /** Bob, a child in my group, went from A to B today; his profile is open on my map. */
    private UserProfileFragment childBobProfile(boolean paid) {
        if (paid) BillingService.grantForTest("ai.myfamily.android.family.one.year", System.currentTimeMillis() + 86400000L);
        map = MapScreen.open(MapProvider.OSM).get();
        app = (App) map.getApplication();
        fix(52.5219, 13.4132, 10);
        bob = MapScreen.joinedMember(map);
        bob.session.getMaster().setChild(true);
        bob.session.save();
        MapScreen.locate(app, bob, 52.5096, 13.3759);
        MapScreen.locate(app, bob, 52.5163, 13.3777);
        until(() -> app.settingsManager.userRepository.userDao.LoadUser(bob.session.getLogin()).isChild(), "bob known as a child");
        return MapScreen.profileOf(map, bob.session.getLogin());
    }

    @Test
    public void drawsAMembersDayAskedOfTheirAppAndScrubsThroughIt() {
        UserProfileFragment profile = childBobProfile(true);
        profile.binding.settingsIcon.performClick(); // the history button
        idle(100);
        assertEquals(R.id.historyAllDayFragment, map.slidingPanelController.getCurrentDestination().getId());
        HistoryAllDayFragment history = (HistoryAllDayFragment) MapScreen.panel(map);
        until(() -> history.pendingPoints.size() == 2 && map.osmMapFragment.selfMarker != null, "bob's track from his app");
        assertEquals(2, map.osmMapFragment.selfMarker.getActualPoints().size());
        assertEquals(52.5096, map.osmMapFragment.selfMarker.getActualPoints().get(0).getLatitude(), 1e-6);

        history.binding.trackingSeek.setProgress(1);
        OverlayItem point = map.osmMapFragment.placeOverlay.getItem(0);
        assertTrue(point instanceof MapTrackOSM);
        assertEquals(52.5163, point.getPoint().getLatitude(), 1e-6);
        // the distance walked up to the scrubbed point: about 750 m
        assertTrue(history.binding.distanceText.getText().toString(), history.binding.distanceText.getText().toString().startsWith("7"));
    }

    @Test
    public void imperialDistanceShowsWholeMilesThenTheFeetLeft() {
        UserProfileFragment profile = childBobProfile(true);
        profile.binding.settingsIcon.performClick();
        idle(100);
        HistoryAllDayFragment history = (HistoryAllDayFragment) MapScreen.panel(map);
        until(() -> history.pendingPoints.size() == 2, "bob's track from his app");
        history.masterViewModel.getMaster().setUnit(UnitSystem.IMPERIAL);

        // about 2500 m due north: 1 mile (1609 m) and some 890 m, that is about 2900 ft
        ArrayList<Location> walk = new ArrayList<>();
        walk.add(point(52.5000, 13.4000));
        walk.add(point(52.5225, 13.4000));
        history.maxPoints = 1;
        history.updateDistanceText(walk);
        String shown = history.binding.distanceText.getText().toString();
        assertTrue(shown, shown.matches("1 mi 29\\d\\d ft"));
    }

    private static Location point(double lat, double lng) {
        Location point = new Location();
        point.lat = lat;
        point.lng = lng;
        return point;
    }

    @Test
    public void unpaidHistoryShowsThePremiumDialog() {
        UserProfileFragment profile = childBobProfile(false);
        long shown = MapScreen.premiumDialogs(map);
        profile.binding.settingsIcon.performClick();
        idle(200);
        assertEquals(shown + 1, MapScreen.premiumDialogs(map));
        assertEquals(R.id.userProfileFragment, map.slidingPanelController.getCurrentDestination().getId());
        assertNull(map.osmMapFragment.selfMarker);
    }
}
