package ai.myfamily.android.view.fragments.map;

import static ai.myfamily.android.view.activities.map.MapScreen.fix;
import static ai.myfamily.android.view.activities.map.MapScreen.idle;
import static ai.myfamily.android.view.activities.map.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.map.MapScreen;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.view.View;

import com.billing.BillingService;
import com.google.maps.model.TravelMode;

import model.MapProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;

import server.SecondUser;
import server.StandInServer;

/** Route to a member (job 5): premium-gated, driving within 1000 km, walking within 100 km. */
@RunWith(RobolectricTestRunner.class)
public class RouteToUserFragmentTest {
    private static final String SKU = "ai.myfamily.android.family.one.year";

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

    /** Me at Berlin's Alexanderplatz, bob in the group at (lat, lng); bob's profile open on the map. */
    private UserProfileFragment bobAt(double lat, double lng, boolean paid) {
        if (paid) BillingService.grantForTest(SKU, System.currentTimeMillis() + 86400000L);
        map = MapScreen.open(MapProvider.OSM).get();
        app = (App) map.getApplication();
        fix(52.5219, 13.4132, 10);
        until(() -> app.sessionManager.getMaster().getLastLocation() != null, "own location");
        bob = MapScreen.joinedMember(map);
        MapScreen.locate(app, bob, lat, lng);
        return MapScreen.profileOf(map, bob.session.getLogin());
    }

    private static Polyline routeLine(MapActivity map) {
        return map.osmMapFragment.routeLine;
    }

    @Test
    public void drawsTheDrivingAndWalkingRouteToAMember() {
        UserProfileFragment profile = bobAt(52.5096, 13.3759, true);
        profile.binding.phoneIcon.performClick(); // the route button
        until(() -> routeLine(map) != null, "the route on the map");
        assertEquals(R.id.routeToUserFragment, map.slidingPanelController.getCurrentDestination().getId());
        RouteToUserFragment route = (RouteToUserFragment) MapScreen.panel(map);
        GeoPoint start = routeLine(map).getActualPoints().get(0);
        GeoPoint end = routeLine(map).getActualPoints().get(routeLine(map).getActualPoints().size() - 1);
        assertEquals(52.5219, start.getLatitude(), 1e-6);
        assertEquals(13.3759, end.getLongitude(), 1e-6);
        // about 2.9 km as the crow flies
        assertTrue(route.binding.distanceText.getText().toString(), route.binding.distanceText.getText().toString().startsWith("2.9 km"));
        assertEquals(View.VISIBLE, map.binding4.routeModeFrame.getVisibility());

        Polyline driving = routeLine(map);
        map.binding4.walkingModeContainer.performClick();
        until(() -> routeLine(map) != driving, "the walking route");
        assertEquals(TravelMode.WALKING, route.travelMode);
        assertEquals(route.walkingText, route.binding.routeTimeText.getText().toString());
        assertEquals(View.GONE, route.binding.errorMessage.getVisibility());
    }

    @Test
    public void unpaidRouteShowsThePremiumDialog() {
        UserProfileFragment profile = bobAt(52.5096, 13.3759, false);
        long shown = MapScreen.premiumDialogs(map);
        profile.binding.phoneIcon.performClick();
        idle(200);
        assertEquals(shown + 1, MapScreen.premiumDialogs(map));
        assertEquals(R.id.userProfileFragment, map.slidingPanelController.getCurrentDestination().getId());
        assertNull(routeLine(map));
    }

    @Test
    public void walkingBeyond100KmIsRefused() {
        // Munich: about 500 km, a drive but no walk
        UserProfileFragment profile = bobAt(48.1374, 11.5755, true);
        profile.binding.phoneIcon.performClick();
        until(() -> routeLine(map) != null, "the driving route");
        RouteToUserFragment route = (RouteToUserFragment) MapScreen.panel(map);
        assertEquals(View.GONE, route.binding.errorMessage.getVisibility());
        map.binding4.walkingModeContainer.performClick();
        idle(500);
        assertTrue(route.walkingTooFar);
        assertEquals(View.VISIBLE, route.binding.errorMessage.getVisibility());
        assertTrue(route.binding.errorMessage.getText().toString().contains("100"));
        // no walking route asked for (the driving line may be redrawn meanwhile)
        assertTrue(((java.util.List) route.routeViewModel.walkingRoute.getValue()).isEmpty());
    }

    @Test
    public void drivingBeyond1000KmIsRefused() {
        // Madrid: about 1870 km
        UserProfileFragment profile = bobAt(40.4168, -3.7038, true);
        profile.binding.phoneIcon.performClick();
        idle(500);
        RouteToUserFragment route = (RouteToUserFragment) MapScreen.panel(map);
        assertTrue(route.drivingTooFar);
        assertEquals(View.VISIBLE, route.binding.errorMessage.getVisibility());
        assertTrue(route.binding.errorMessage.getText().toString().contains("1000"));
        assertNull(routeLine(map));
    }
}
