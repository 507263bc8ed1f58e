package ai.myfamily.android.view.activities.map;

import static ai.myfamily.android.view.activities.map.MapScreen.fix;
import static ai.myfamily.android.view.activities.map.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ai.myfamily.android.view.activities.map.MapScreen.idle;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;
import ai.myfamily.android.view.mapmarkers.MapUserGoogle;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import com.billing.BillingService;

import java.util.ArrayList;

import maps.HostGoogleMaps;

import model.MapProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import server.SecondUser;
import server.StandInServer;

/**
 * The map screen's members and camera on the Google Maps and MapLibre providers (their engines are the host
 * stand-ins in stubs/host/maps; OSM runs for real in MapActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MapProvidersTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        MapScreen.closeMembers();
    }

    private static Marker googleMarker(MapActivity map, String login) {
        for (Object item : map.googleMapFragment.pendingGeofences) {
            if (item instanceof MapUserGoogle && login.equals(((MapUserGoogle) item).user.login)) return ((MapUserGoogle) item).marker;
        }
        return null;
    }

    private static Symbol symbol(MapActivity map, String login) {
        for (Symbol symbol : map.mapboxMapFragment.userSymbols) {
            if (login.equals(symbol.getIconImage())) return symbol;
        }
        return null;
    }

    @Test
    public void googleMapShowsMembersAndCentresOnATappedOne() {
        MapActivity map = MapScreen.open(MapProvider.GOOGLE).get();
        App app = (App) map.getApplication();
        until(() -> map.googleMapFragment.mapController != null, "the Google map");
        HostGoogleMaps.ShadowMap engine = Shadow.extract(map.googleMapFragment.mapController);

        fix(52.52, 13.405, 12);
        until(() -> googleMarker(map, "master") != null, "own marker");
        assertEquals(52.52, googleMarker(map, "master").getPosition().latitude, 1e-9);
        SecondUser bob = MapScreen.joinedMember(map);
        MapScreen.locate(app, bob, 52.5096, 13.3759);
        until(() -> googleMarker(map, bob.session.getLogin()) != null, "bob's marker");
        Marker marker = googleMarker(map, bob.session.getLogin());
        assertEquals(52.5096, marker.getPosition().latitude, 1e-9);
        assertEquals(13.3759, marker.getPosition().longitude, 1e-9);

        // a tap on bob's marker opens his profile and brings him into view above the panel, on his meridian
        assertTrue(engine.tap(marker));
        idle(200);
        assertTrue(MapScreen.panel(map) instanceof UserProfileFragment);
        assertEquals(bob.session.getLogin(), map.userViewModel3.selectedUser.getLogin());
        CameraPosition camera = map.googleMapFragment.mapController.getCameraPosition();
        assertEquals(15, camera.zoom, 1e-6);
        assertEquals(13.3759, camera.target.longitude, 1e-4);
        assertTrue(camera.target.latitude < 52.5096);
        assertEquals(15, app.sessionManager.masterDao.loadMaster().getCurrentZoom());
    }

    @Test
    public void googleMapDrawsPlacesAndARoute() {
        BillingService.grantForTest("ai.myfamily.android.family.one.year", System.currentTimeMillis() + 86400000L);
        MapActivity map = MapScreen.open(MapProvider.GOOGLE).get();
        App app = (App) map.getApplication();
        until(() -> map.googleMapFragment.mapController != null, "the Google map");
        HostGoogleMaps.ShadowMap engine = Shadow.extract(map.googleMapFragment.mapController);
        fix(52.5219, 13.4132, 10);
        SecondUser bob = MapScreen.joinedMember(map);
        MapScreen.locate(app, bob, 52.5096, 13.3759);

        // each change of the group's places takes the drawn ones off and draws them anew
        String group = app.sessionManager.getMaster().getLastGroupId();
        for (int i = 0; i < 2; i++) {
            app.settingsManager.placeRepository.savePlace(new Place("PLACE0" + i, "master", 52.52 + i / 100.0, 13.40, 2, null, null,
                    300, "Place " + i, group, "", true, new ArrayList<>(), new ArrayList<>()));
        }
        until(() -> engine.circles.size() == 2, "the places' circles");

        // the route to bob, driving and then walking: the walking line takes the driving line's place
        MapScreen.profileOf(map, bob.session.getLogin()).binding.phoneIcon.performClick();
        until(() -> engine.polylines.size() == 1, "the driving route");
        Polyline driving = engine.polylines.get(0);
        map.binding4.walkingModeContainer.performClick();
        until(() -> engine.polylines.size() == 1 && engine.polylines.get(0) != driving, "the walking route");
        assertEquals(13.3759, engine.polylines.get(0).getPoints().get(engine.polylines.get(0).getPoints().size() - 1).longitude, 1e-6);
    }

    @Test
    public void mapboxMapShowsMembersAndCentresOnTheSelectedOne() {
        MapActivity map = MapScreen.open(MapProvider.MAPBOX).get();
        App app = (App) map.getApplication();
        until(() -> map.mapboxMapFragment.symbolManager != null, "the MapLibre map and its style");

        fix(52.52, 13.405, 12);
        until(() -> symbol(map, "master") != null, "own symbol");
        assertEquals(52.52, symbol(map, "master").getLatLng().getLatitude(), 1e-9);
        SecondUser bob = MapScreen.joinedMember(map);
        MapScreen.locate(app, bob, 52.5096, 13.3759);
        until(() -> symbol(map, bob.session.getLogin()) != null, "bob's symbol");
        Symbol symbol = symbol(map, bob.session.getLogin());
        assertEquals(52.5096, symbol.getLatLng().getLatitude(), 1e-9);
        assertEquals(13.3759, symbol.getLatLng().getLongitude(), 1e-9);

        // bob chosen in the panel's list: the camera brings him into view above the panel, on his meridian
        MapScreen.profileOf(map, bob.session.getLogin());
        com.mapbox.mapboxsdk.camera.CameraPosition camera = map.mapboxMapFragment.mapboxMap.getCameraPosition();
        assertEquals(15, camera.zoom, 1e-6);
        assertEquals(13.3759, camera.target.getLongitude(), 1e-6);
        assertTrue(camera.target.getLatitude() < 52.5096);
        assertEquals(15, app.sessionManager.masterDao.loadMaster().getCurrentZoom());
    }

    @Test
    public void mapboxMapDrawsThePlacesOnceOnANewStyle() {
        BillingService.grantForTest("ai.myfamily.android.family.one.year", System.currentTimeMillis() + 86400000L);
        MapActivity map = MapScreen.open(MapProvider.MAPBOX).get();
        App app = (App) map.getApplication();
        until(() -> map.mapboxMapFragment.symbolManager != null, "the MapLibre map and its style");
        fix(52.5219, 13.4132, 10);
        String group = app.sessionManager.getMaster().getLastGroupId();
        for (int i = 0; i < 2; i++) {
            app.settingsManager.placeRepository.savePlace(new Place("PLACE0" + i, "master", 52.52 + i / 100.0, 13.40, 2, null, null,
                    300, "Place " + i, group, "", true, new ArrayList<>(), new ArrayList<>()));
        }
        until(() -> map.mapboxMapFragment.placeSymbols.size() == 2, "the places' symbols");

        // the satellite style: the places drawn on it once, and only its symbols kept
        map.findViewById(R.id.map_changer_open).performClick();
        idle(100);
        map.findViewById(R.id.type_satellite).performClick();
        idle(100);
        assertEquals(2, map.mapboxMapFragment.placeSymbols.size());
        assertEquals(2, map.mapboxMapFragment.placeAreas.size());
    }
}
