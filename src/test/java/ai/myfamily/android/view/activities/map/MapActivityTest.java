package ai.myfamily.android.view.activities.map;

import static ai.myfamily.android.view.activities.map.MapScreen.fix;
import static ai.myfamily.android.view.activities.map.MapScreen.idle;
import static ai.myfamily.android.view.activities.map.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.mapmarkers.MapUserOSM;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ai.myfamily.android.view.fragments.users.ListMembersFragment;

import org.osmdroid.util.GeoPoint;

import model.MapProvider;
import model.MapStyle;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import server.SecondUser;
import server.StandInServer;

import java.util.Date;

/** The map screen's own jobs: members and own position on the map, the map provider and type. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        Gazetteer.reset();
        MapScreen.closeMembers();
    }

    private static MapUserOSM ownMarker(MapActivity map) {
        return marker(map, "master");
    }

    private static MapUserOSM marker(MapActivity map, String login) {
        for (Object item : map.osmMapFragment.markerList) {
            if (item instanceof MapUserOSM && login.equals(((MapUserOSM) item).user.login)) return (MapUserOSM) item;
        }
        return null;
    }

    @Test
    public void showsMembersAndOwnLivePositionWithCompassAndZoom() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        MapActivity map = MapScreen.open(MapProvider.OSM).get();
        App app = (App) map.getApplication();
        assertNull(ownMarker(map));

        fix(52.52, 13.405, 12);
        until(() -> ownMarker(map) != null && ownMarker(map).getPoint().getLatitude() == 52.52, "own marker at the fix");
        assertEquals(13.405, ownMarker(map).getPoint().getLongitude(), 1e-9);
        Master stored = app.sessionManager.masterDao.loadMaster();
        assertEquals(52.52, stored.getLastLocation().getLat(), 1e-9);

        // a member of the group shows where his app last was
        SecondUser bob = MapScreen.joinedMember(map);
        MapScreen.locate(app, bob, 52.5096, 13.3759);
        until(() -> marker(map, bob.session.getLogin()) != null, "bob's marker");
        assertEquals(52.5096, marker(map, bob.session.getLogin()).getPoint().getLatitude(), 1e-9);
        assertNotNull(ownMarker(map));

        // the compass: a device turned by 90 degrees turns the own marker
        idle(600);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setTimestamp(1).setValues(new float[]{0f, 0f, (float) Math.sin(Math.PI / 4), (float) Math.cos(Math.PI / 4)}).build());
        assertEquals(Math.PI / 2, Math.abs(map.heading), 1e-3);
        assertEquals(map.heading, ownMarker(map).user.rotationRadians, 0f);

        // zoom buttons: the map zooms and the zoom is kept for the next start
        int zoom = map.mapState.zoom;
        map.findViewById(R.id.btn_zoom_in).performClick();
        assertEquals(zoom + 1, map.osmMapFragment.mapView.getZoomLevelDouble(), 1e-6);
        assertEquals(zoom + 1, app.sessionManager.masterDao.loadMaster().getCurrentZoom());

        // the camera follows: the next map screen starts on the own position
        MapActivity next = MapScreen.reopen().get();
        assertEquals(52.52, next.osmMapFragment.mapView.getMapCenter().getLatitude(), 0.05);
        assertEquals(13.405, next.osmMapFragment.mapView.getMapCenter().getLongitude(), 0.05);
        assertEquals(zoom + 1, next.osmMapFragment.mapView.getZoomLevelDouble(), 1e-6);
    }

    @Test
    @Config(shadows = {Gazetteer.class, BackgroundFilter.class})
    public void searchesAnAddressAndMovesThere() {
        Gazetteer.add("Brandenburger Tor", "Pariser Platz", "1", 52.5163, 13.3777);
        MapActivity map = MapScreen.open(MapProvider.OSM).get();

        map.binding4.searchView.setQuery("brandenburger", false);
        RecyclerView results = map.binding4.searchResultsList;
        until(() -> results.getAdapter().getItemCount() == 1 && results.findViewHolderForAdapterPosition(0) != null, "a suggestion");
        assertEquals(View.VISIBLE, results.getVisibility());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> map.mapState.latitude == 52.5163, "the camera at the place");
        assertEquals(13.3777, map.mapState.longitude, 1e-9);
        assertEquals("Brandenburger Tor", map.binding4.searchView.getQuery().toString());
        // the picked name in the box does not open the list again
        assertEquals(View.GONE, results.getVisibility());
        // the place sits 30% down the map: the centre is south of it, on its meridian
        GeoPoint centre = (GeoPoint) map.osmMapFragment.mapView.getMapCenter();
        assertTrue(centre.getLatitude() < 52.5163);
        assertEquals(13.3777, centre.getLongitude(), 0.05);
    }

    @Test
    @Config(shadows = {Gazetteer.class, BackgroundFilter.class})
    public void searchWithoutMatchEmptiesTheSuggestions() {
        Gazetteer.add("Brandenburger Tor", "Pariser Platz", "1", 52.5163, 13.3777);
        MapActivity map = MapScreen.open(MapProvider.OSM).get();

        map.binding4.searchView.setQuery("brandenburger", false);
        RecyclerView results = map.binding4.searchResultsList;
        until(() -> results.getAdapter().getItemCount() == 1 && results.findViewHolderForAdapterPosition(0) != null, "a suggestion");
        // a text no address matches leaves no suggestion on the screen
        map.binding4.searchView.setQuery("nowhere", false);
        until(() -> results.getAdapter().getItemCount() == 0, "the empty answer");
        idle(500);
        assertEquals(0, results.getChildCount());
    }

    @Test
    public void selectsAMemberInThePanelListAndOpensTheProfile() {
        MapActivity map = MapScreen.open(MapProvider.OSM).get();
        fix(52.52, 13.405, 12);
        until(() -> ownMarker(map) != null, "own marker");
        ListMembersFragment list = (ListMembersFragment) MapScreen.panel(map);
        RecyclerView rows = list.binding.verticalMembersList;
        until(() -> rows.findViewHolderForAdapterPosition(0) != null, "the members list");
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        assertEquals(R.id.userProfileFragment, map.slidingPanelController.getCurrentDestination().getId());
        assertEquals(52.52, map.mapState.latitude, 1e-9);
        assertTrue(map.mapState.zoom >= 15);
        assertEquals(15, map.osmMapFragment.mapView.getZoomLevelDouble(), 1e-6);
    }

    /** The member's app sends its state with a last location that has no address yet. */
    private static void syncWithoutAddress(SecondUser member, double lat, double lng) {
        Location location = new Location();
        location.lat = lat;
        location.lng = lng;
        location.date = new Date();
        location.userId = member.session.getLogin();
        member.session.getMaster().setLastLocation(location);
        member.session.save();
        member.session.scheduleUserSync();
    }

    private static String addressOf(App app, SecondUser member) {
        User user = app.settingsManager.userRepository.userDao.LoadUser(member.session.getLogin());
        return user == null || user.getLastLocation() == null ? null : user.getLastLocation().getAddress();
    }

    @Test
    @Config(shadows = Gazetteer.class)
    public void resolvesMemberAddresses() {
        Gazetteer.add("Brandenburger Tor", "Pariser Platz", "1", 52.5163, 13.3777);
        MapActivity map = MapScreen.open(MapProvider.OSM).get();
        App app = (App) map.getApplication();
        SecondUser bob = MapScreen.joinedMember(map);

        // Android's geocoder knows the place: street and number
        syncWithoutAddress(bob, 52.5163, 13.3777);
        until(() -> "Pariser Platz, 1".equals(addressOf(app, bob)), "bob's address from the geocoder");
        // it doesn't know this one: the code's fall-back, the maps geocoding service
        syncWithoutAddress(bob, 48.1374, 11.5755);
        until(() -> "48.13740, 11.57550".equals(addressOf(app, bob)), "bob's address from the fall-back");
    }

    @Test
    public void choosesMapProviderAndTypeAndKeepsThem() {
        MapActivity map = MapScreen.open(MapProvider.GOOGLE).get();
        App app = (App) map.getApplication();
        assertNotNull(map.googleMapFragment);
        fix(52.52, 13.405, 12);
        MapScreen.locate(app, MapScreen.joinedMember(map), 52.5096, 13.3759);

        map.findViewById(R.id.map_changer_open).performClick();
        idle(100);
        map.findViewById(R.id.osm).performClick();
        until(() -> map.osmMapFragment != null && map.osmMapFragment.markerOverlay.size() >= 2, "the members on OSM");
        // one marker a member (me and bob)
        assertEquals(2, map.osmMapFragment.markerOverlay.size());
        assertEquals(TileSourceFactory.MAPNIK, map.osmMapFragment.mapView.getTileProvider().getTileSource());
        map.findViewById(R.id.fragmentContainer).performClick();
        idle(100);

        map.findViewById(R.id.map_changer_open).performClick();
        idle(100);
        map.findViewById(R.id.mapbox).performClick();
        until(() -> map.mapboxMapFragment != null && map.mapboxMapFragment.userSymbols.size() >= 2, "the members on MapLibre");
        // the satellite style: the members drawn on it once
        map.findViewById(R.id.type_satellite).performClick();
        idle(100);
        assertEquals(2, map.mapboxMapFragment.userSymbols.size());
        Master stored = app.sessionManager.masterDao.loadMaster();
        assertEquals(MapProvider.MAPBOX, stored.getSettings().getMapProvider());
        assertEquals(MapStyle.SATELLITE, stored.getSettings().getMapType());

        MapActivity next = MapScreen.reopen().get();
        assertNotNull(next.mapboxMapFragment);
        assertNull(next.osmMapFragment);
    }
}
