/*
 * Builds an osmdroid map view at runtime and places it into the hosting MapActivity's map
 * container. It routes taps, long presses and marker gestures back to that activity. onCreateView
 * applies the stored map type and registers a scroll and zoom listener that copies the camera into
 * MapViewModel through saveMapState. It then stacks the marker overlays over the shared item lists
 * and registers the first-layout listener. That listener picks the starting point and then asks
 * the activity to draw users and places. clearTracks and clearInfoWindow empty overlays and drop
 * polygons when the activity needs a fresh map.
 */
package ai.myfamily.android.view.fragments.map;

import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.core.utils.osm.RotationGestureOverlay;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.MapPlaceOSM;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceOSM;
import ai.myfamily.android.view.mapmarkers.MapUserOSM;
import ai.myfamily.android.view.mapmarkers.OSMInfoWindowTrack;
import ai.myfamily.android.viewmodel.MapViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import net.ixvilix.android.core.db.MapType;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.config.DefaultConfigurationProvider;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class OsmMapFragment extends Fragment {

    /**
     * Created in onCreateView rather than inflated from a layout; applyMapType and clearInfoWindow
     * check it for null, but clearTracks does not, so clearTracks must only be called after
     * onCreateView has run.
     */
    public MapView mapView;

    /**
     * Obtained from the activity in onCreateView; its latitude, longitude and zoom hold the last
     * camera state, written by saveMapState and read back by the first-layout listener to choose
     * where to start.
     */
    public MapViewModel mapViewModel;
    public MasterViewModel masterViewModel;

    // Списки и "оверлеи" для отрисовки
    public final ArrayList<OverlayItem> items = new ArrayList<>();
    /**
     * Each of these lists is handed to an ItemizedIconOverlay in onCreateView, so adding to or
     * clearing a list changes what the matching overlay holds.
     */
    public final ArrayList<OverlayItem> placeItems = new ArrayList<>();
    public final ArrayList<OverlayItem> trackItems = new ArrayList<>();
    public final ArrayList<OverlayItem> routeItems = new ArrayList<>();
    public final ArrayList<OverlayItem> infoItems = new ArrayList<>();

    public ItemizedIconOverlay placeOverlay;
    public ItemizedIconOverlay trackOverlay;
    public ItemizedIconOverlay routeOverlay;
    public ItemizedIconOverlay infoOverlay;

    // Активити
    public MapActivity activity;

    public Polyline routeLine;
    public Polyline trackLine;
    public Polygon polygon;
    public IMapController mapController;
    public OSMInfoWindowTrack trackInfoWindow;

    // Выбранный маркер места
    public MapPlaceOSM selectedPlace;

    public float defaultZoom = 0f;

    /**
     * Start point priority: a selected place, with 16 passed to mapController.e; else the saved
     * view-model position with the saved zoom; else the master's last location; else a fixed
     * default with 4, which is also written back to the view model. A coordinate of exactly 0
     * counts as unset.
     */
    public final MapView.OnFirstLayoutListener firstLayoutListener = new MapView.OnFirstLayoutListener() {
        @Override
        public void g() {

            activity.onMapReady();

            GeoPoint startPoint;

            // Если выбрано место, показываем его
            if (selectedPlace != null) {
                startPoint = new GeoPoint(selectedPlace.place.lat, selectedPlace.place.lng);
                mapController.e(16);
            } else if (mapViewModel.latitude != 0 && mapViewModel.longitude != 0) {
                startPoint = new GeoPoint(mapViewModel.latitude, mapViewModel.longitude);
                mapController.e(mapViewModel.zoom);
            } else if (masterViewModel.masterRepository.getMaster().lastLocation != null &&
                    masterViewModel.masterRepository.getMaster().lastLocation.lat != 0.0 &&
                    masterViewModel.masterRepository.getMaster().lastLocation.lng != 0.0) {
                mapController.e(mapViewModel.zoom);
                startPoint = new GeoPoint(masterViewModel.masterRepository.getMaster().lastLocation.lat, masterViewModel.masterRepository.getMaster().lastLocation.lng);
            } else {
                // Точка по умолчанию
                double lat = 48.735359;
                double lng = 18.944277;
                startPoint = new GeoPoint(lat, lng);
                mapController.e(4);
                // Written to the view model so later checks against zero find a saved position
                // instead of falling back again.
                mapViewModel.zoom = 4;
                mapViewModel.latitude = lat;
                mapViewModel.longitude = lng;
            }

            // Runs for every branch, after the zoom value has been passed, with whichever point
            // was chosen above.
            mapController.b(startPoint);

            // Markers are drawn only here, after the start point is set; by then the overlays
            // exist, because onCreateView registers this listener after adding them.
            activity.showUsersOnMap();
            activity.showPlacesOnMap();

            activity.updateMapUi();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The map view is not part of this returned view; it is added straight into the activity's
        // mapContainer below.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Получаем ссылку на активити
        activity = (MapActivity) getActivity();

        if (activity != null) {
            masterViewModel = (MasterViewModel) activity.getViewModel(MasterViewModel.class);
            mapViewModel = (MapViewModel) activity.getViewModel(MapViewModel.class);
        }

        ((DefaultConfigurationProvider) Configuration.getInstance()).a = "org.osmdroid.library";

        Context context = getContext();

        mapView = new MapView(context);

        // Must come after the MapView is created, since applyMapType does nothing while mapView is
        // null.
        applyMapType(masterViewModel.masterRepository.getMaster().settings.mapType.val);

        mapView.setTilesScaledToDpi(true);

        // Clearing the container first keeps a single map view in it when the fragment builds its
        // view again.
        activity.binding.mapContainer.removeAllViews();
        activity.binding.mapContainer.addView(mapView);

        mapController = mapView.getController();

        mapView.Y1.add(new MapListener() {
            @Override
            public boolean b(ScrollEvent event) {
                saveMapState(OsmMapFragment.this);
                return true;
            }

            @Override
            public boolean a(ZoomEvent event) {
                saveMapState(OsmMapFragment.this);
                return true;
            }
        });

        // Overlays are added in this order: tracks, routes, places, info. All four share one item
        // gesture listener; the events overlay is inserted at index 0 below them, and the rotation
        // overlay goes last.
        trackOverlay = new ItemizedIconOverlay<>(trackItems, itemGestureListener, requireContext());
        mapView.getOverlays().add(trackOverlay);

        routeOverlay = new ItemizedIconOverlay<>(routeItems, itemGestureListener, requireContext());
        mapView.getOverlays().add(routeOverlay);

        placeOverlay = new ItemizedIconOverlay<>(placeItems, itemGestureListener, requireContext());
        mapView.getOverlays().add(placeOverlay);

        // Cleared before wrapping so a rebuilt info overlay starts empty, while the other lists
        // keep whatever items they already hold.
        infoItems.clear();
        infoOverlay = new ItemizedIconOverlay<>(infoItems, itemGestureListener, requireContext());
        mapView.getOverlays().add(infoOverlay);

        MapEventsOverlay eventsOverlay = new MapEventsOverlay();
        eventsOverlay.b = mapEventsReceiver;
        mapView.getOverlays().add(0, eventsOverlay);

        // Rotation gesture
        MapClickListener clickListener = new MapClickListener(OsmMapFragment.this);
        RotationGestureOverlay rotationGestureOverlay = new RotationGestureOverlay(clickListener);
        mapView.getOverlays().add(rotationGestureOverlay);

        mapView.setClickable(true);

        mapView.setMaxZoomLevel(20.0);

        mapView.setMultiTouchControls(true);

        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);

        if (!mapView.S1) {
            mapView.R1.add(firstLayoutListener);
        }

        return view;
    }

    /**
     * Passes geoPoint.b first and geoPoint.a second to onMapPointSelected; any exception from the
     * activity is logged and not passed on.
     */
    public final MapEventsReceiver mapEventsReceiver = new MapEventsReceiver() {
        @Override
        public void a(GeoPoint geoPoint) {
            try {
                activity.onMapPointSelected(geoPoint.b, geoPoint.a);
            } catch (Exception e) {
                Log.error(e);
            }
        }
    };

    /**
     * For a tapped marker, passes item.a to the controller's b, adds 200 pixels to the vertical
     * scroll, then opens details by marker type; an item of none of the three types gets only the
     * camera step.
     */
    public final ItemizedIconOverlay.OnItemGestureListener<OverlayItem> itemGestureListener = new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
        @Override
        public void a(OverlayItem item) {

            mapView.getController().b(item.a);
            mapView.setScrollY(mapView.getScrollY() + 200);

            if (item instanceof MapPlaceOSM) {
                activity.showPlaceDetails(((MapPlaceOSM)item).place);
            } else if (item instanceof MapUserOSM) {
                activity.showUserDetails(((MapUserOSM)item).user);
            } else if (item instanceof MapPromoPlaceOSM) {
                activity.showPromoPlaceDetails(((MapPromoPlaceOSM)item).promoPlace);
            }
        }
    };

    /**
     * Reads zoom and the centre, stored as lat and lng, then writes them to the view model. Zoom
     * is truncated to int, so 15.8 is stored as 15; above 20 it passes the centre to b and 4 to e,
     * and records 20. Any exception is caught and dropped, so a failed read leaves the view model
     * as it was.
     */
    public static void saveMapState(OsmMapFragment fragment) {
        double zoom = 0;
        double lat = 0;
        double lng = 0;
        try {
            zoom = fragment.mapView.getZoomLevelDouble();
            lat = fragment.mapView.getMapCenter().b();
            lng = fragment.mapView.getMapCenter().a();

            if (zoom > 20) {
                fragment.mapView.getController().b(new GeoPoint(lat, lng));
                fragment.mapView.getController().e(4);
                zoom = 20.0;
            }

            fragment.mapViewModel.zoom = (int) zoom;
            fragment.mapViewModel.latitude = lat;
            fragment.mapViewModel.longitude = lng;

        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Does nothing while mapView is null or when the string matches none of the three MapType
     * values; otherwise sets the tile source and writes the matching enum back to the master's
     * settings, keeping the stored setting and the shown tiles in step.
     */
    public void applyMapType(String mapType) {
        if (mapView != null) {
            if (mapType.equals(MapType.NORMAL.val)) {
                mapView.setTileSource(TileSourceFactory.a);
                masterViewModel.masterRepository.getMaster().settings.mapType = MapType.NORMAL;
            } else if (mapType.equals(MapType.SATELLITE.val)) {
                mapView.setTileSource(TileSourceFactory.d);
                masterViewModel.masterRepository.getMaster().settings.mapType = MapType.SATELLITE;
            } else if (mapType.equals(MapType.HYBRID.val)) {
                mapView.setTileSource(TileSourceFactory.c);
                masterViewModel.masterRepository.getMaster().settings.mapType = MapType.HYBRID;
            }
        }
    }

    /**
     * Empties the track list and the overlay's x and calls n. It then removes every Polygon
     * overlay, including the polygon field's if it was added.
     */
    public void clearTracks() {
        trackItems.clear();

        if (trackOverlay != null) {
            trackOverlay.x.clear();
            trackOverlay.n();
        }

        for (final Object overlay : mapView.getOverlays()) {
            if (overlay instanceof Polygon)
                mapView.getOverlays().remove(overlay);
        }

        // postInvalidate requests a redraw that may be posted from any thread.
        mapView.postInvalidate();
    }

    /**
     * Returns early before the view exists. Otherwise it calls a() on the track info window and
     * empties the info items. Only the polygon field's overlay is removed; other polygons stay.
     */
    public void clearInfoWindow() {
        if (mapView == null)
            return;

        if (trackInfoWindow != null)
            trackInfoWindow.a();

        infoItems.clear();

        if (infoOverlay != null) {
            infoOverlay.x.clear();
            infoOverlay.n();
        }

        mapView.getOverlays().remove(polygon);

        mapView.postInvalidate();
    }
}
