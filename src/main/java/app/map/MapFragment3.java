/*
 * Builds and manages an osmdroid map that is placed into the host MapActivity's map container
 * rather than into the fragment's own view. onCreateView must run first: it creates the MapView,
 * applies the stored tile style, and stacks an events overlay at the bottom, then route, hint,
 * marker and place item overlays backed by this fragment's lists, then a rotation gesture overlay.
 * The listeners built in the constructor hold this fragment and are attached there. clearRoutes
 * and clearPlaces empty those lists and overlays and request a redraw, and saveZoomAndCenter
 * copies the camera into MapViewModel and the master record, keeping zoom at 20 or below.
 */
package app.map;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.MapPlaceOSM;
import ai.myfamily.android.view.mapmarkers.OSMInfoWindowTrack;

import app.calendar.AvatarLoadCallback;
import app.ui.dialog.InfoOkCancelDialog;
import app.util2.CompatDispatcher;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;
import model.MapStyle;
import app.common.NotificationHelper;
import app.common.PermissionHelper;
import app.base.BaseActivity2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;

public class MapFragment3 extends Fragment {

    public MapView mapView;
    public MasterViewModel masterViewModel;
    public MapActivity activity;
    /**
     * Each item overlay is built in onCreateView over the matching list below and stays null until
     * then.
     */
    public ItemizedIconOverlay<OverlayItem> markerOverlay;
    public ItemizedIconOverlay<OverlayItem> hintOverlay;
    public ItemizedIconOverlay<OverlayItem> routeOverlay;
    public Polyline selfMarker;
    public Polyline routeLine;
    /**
     * clearPlaces removes this from the map, and because it is a Polygon, clearRoutes removes it
     * as well.
     */
    public Polygon accuracyCircle;
    public ItemizedIconOverlay<OverlayItem> placeOverlay;
    public OSMInfoWindowTrack locationInfoWindow;
    public IMapController mapController;
    public MapPlaceOSM promoPlaceMarker;
    public MapViewModel mapState;
    public final ArrayList unusedList = new ArrayList();
    /**
     * These lists are handed to the overlays in onCreateView; routeList and placeList are emptied
     * together with their overlays by the clear methods.
     */
    public final ArrayList markerList = new ArrayList();
    public final ArrayList routeList = new ArrayList();
    public final ArrayList hintList = new ArrayList();
    public final ArrayList placeList = new ArrayList();
    public float zoomLevel = 0.0f;

    public static final int INITIAL_VALUE = 0;
    /**
     * Created once per fragment and registered on each new MapView that onCreateView builds.
     */
    public final InitialCameraCallback firstLayoutListener;
    public final FragmentListener mapEventsReceiver;
    public final CompatDispatcher itemGestureListener;

    /**
     * Maps a style name to a tile source: NORMAL to MAPNIK, SATELLITE to USGS_SAT, HYBRID to
     * USGS_TOPO. It also records the choice in the master's settings without calling
     * persistMaster. A name matching none of the three changes nothing, and a null name throws at
     * the first equals call. While mapView is null it returns before touching settings, so a
     * choice made then is not recorded.
     */
    public final void setMapTypeByName(String mapType) {
        if (mapView == null) {
            return;
        }
        if (mapType.equals(MapStyle.NORMAL.getVal())) {
            mapView.setTileSource(TileSourceFactory.MAPNIK);
            Master master = masterViewModel.getMaster();
            // Throws if there is no master, after the tile source has already been switched.
            Objects.requireNonNull(master);
            master.getSettings().setMapType(MapStyle.NORMAL);
        } else if (mapType.equals(MapStyle.SATELLITE.getVal())) {
            mapView.setTileSource(TileSourceFactory.USGS_SAT);
            Master master = masterViewModel.getMaster();
            Objects.requireNonNull(master);
            master.getSettings().setMapType(MapStyle.SATELLITE);
        } else if (mapType.equals(MapStyle.HYBRID.getVal())) {
            mapView.setTileSource(TileSourceFactory.USGS_TOPO);
            Master master = masterViewModel.getMaster();
            Objects.requireNonNull(master);
            master.getSettings().setMapType(MapStyle.HYBRID);
        }
    }

    /**
     * Empties the route list and overlay and removes every Polygon overlay, including
     * accuracyCircle when shown. mapView is used without a null check, so this needs onCreateView
     * to have run.
     */
    public final void clearRoutes() {
        routeList.clear();
        if (routeOverlay != null) {
            routeOverlay.removeAllItems();
        }
        // Iterates over a snapshot so that removals do not disturb the loop over the live overlay
        // list.
        for (Object overlay : new ArrayList<>(mapView.getOverlays())) {
            if (overlay instanceof Polygon) {
                mapView.getOverlays().remove(overlay);
            }
        }
        mapView.postInvalidate();
    }

    /**
     * Each listener holds this fragment, so the same instances are reused whenever onCreateView
     * builds a new MapView.
     */
    public MapFragment3() {
        this.firstLayoutListener = new InitialCameraCallback(this);
        this.mapEventsReceiver = new FragmentListener(this);
        this.itemGestureListener = new CompatDispatcher(this, 7);
    }

    /**
     * Stores the camera's zoom and center in mapState and the master's current zoom, then persists
     * the master. Zoom above 20 is first forced back to 20 on the map, recentered on the same
     * point. The stored zoom is truncated, so 20.7 becomes 20 on both the map and in storage,
     * while 15.9 stays on the map but is stored as 15. Any exception, for example from a null
     * mapView, mapState or master, is logged at debug level, and no step after the failing one
     * runs.
     */
    public static void saveZoomAndCenter(MapFragment3 fragment3) {
        try {
            double zoom = fragment3.mapView.getZoomLevelDouble();
            double latitude = fragment3.mapView.getMapCenter().getLatitude();
            double longitude = fragment3.mapView.getMapCenter().getLongitude();
            if (zoom > 20.0D) {
                IMapController controller = fragment3.mapView.getController();
                GeoPoint center = new GeoPoint(latitude, longitude);
                controller.setCenter(center);
                fragment3.mapView.getController().setZoom(20.0D);
                zoom = 20.0D;
            }

            int roundedZoom = (int) zoom;
            fragment3.mapState.zoom = roundedZoom;
            fragment3.mapState.latitude = latitude;
            fragment3.mapState.longitude = longitude;
            fragment3.masterViewModel.getMaster().setCurrentZoom(roundedZoom);
            fragment3.masterViewModel.persistMaster();
        } catch (Exception e) {
            NotificationHelper.log(Log.DEBUG, "v", e.getMessage());
        }

    }

    /**
     * The MapView is not part of the returned view; it goes into the activity's mapContainer. The
     * host must be a MapActivity or the cast throws, and requireActivity below throws when no
     * activity is attached.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.activity = (MapActivity) this.getActivity();
        if (activity != null) {
            masterViewModel = activity.createViewModel(MasterViewModel.class);
            mapState = activity.createViewModel(MapViewModel.class);
        }

        Context context = this.requireActivity();
        // Missing storage permission only shows a dialog and map setup continues either way. The
        // cast also requires the host to be a BaseActivity2.
        if (!PermissionHelper.hasStoragePermission(context)) {
            FragmentActivity activity = (BaseActivity2) context;
            AvatarLoadCallback callback = new AvatarLoadCallback(context, 0);
            String message = context.getString(R.string.quality_sd_access_request);
            String fixButton = context.getString(R.string.permissions_btn_fix);
            new InfoOkCancelDialog(callback, message, fixButton, null, true).show(activity.getSupportFragmentManager(), "");
        }

        // Set before the MapView is created so the map's tile requests carry this user agent.
        Configuration.getInstance().setUserAgentValue("org.osmdroid.library");
        Context viewContext = this.getContext();
        // The view must exist before setMapTypeByName, which returns early while mapView is null.
        this.mapView = new MapView(viewContext);
        this.setMapTypeByName(this.masterViewModel.getMaster().getSettings().getMapType().getVal());
        mapView.setTilesScaledToDpi(true);
        // Clearing the container first keeps a recreated view from leaving an older MapView
        // beneath the new one.
        activity.binding4.mapContainer.removeAllViews();
        activity.binding4.mapContainer.addView(mapView);

        this.mapController = mapView.getController();
        MapView map = this.mapView;
        FragmentListener listener = new FragmentListener(this);
        // Registered as the map's scroll and zoom listener.
        map.addMapListener(listener);
        ArrayList routes = this.routeList;
        Context overlayContext = this.requireContext();
        CompatDispatcher dispatcher = this.itemGestureListener;
        // Every item overlay shares itemGestureListener for item taps. Add order sets draw order,
        // so later overlays draw above earlier ones.
        this.routeOverlay = new ItemizedIconOverlay<>(routes, dispatcher, overlayContext);
        this.mapView.getOverlays().add(this.routeOverlay);
        ArrayList hints = this.hintList;
        overlayContext = this.requireContext();
        dispatcher = this.itemGestureListener;
        this.hintOverlay = new ItemizedIconOverlay<>(hints, dispatcher, overlayContext);
        this.mapView.getOverlays().add(this.hintOverlay);
        ArrayList markers = this.markerList;
        overlayContext = this.requireContext();
        dispatcher = this.itemGestureListener;
        this.markerOverlay = new ItemizedIconOverlay<>(markers, dispatcher, overlayContext);
        this.mapView.getOverlays().add(this.markerOverlay);
        ArrayList places = this.placeList;
        // Only placeList is emptied before its overlay is built, so a recreated view starts
        // without old places while the other lists keep their items.
        places.clear();
        overlayContext = this.requireContext();
        dispatcher = this.itemGestureListener;
        this.placeOverlay = new ItemizedIconOverlay<>(places, dispatcher, overlayContext);
        this.mapView.getOverlays().add(this.placeOverlay);
        FragmentListener holder = this.mapEventsReceiver;
        MapEventsOverlay baseOverlay = new MapEventsOverlay(holder);
        // Placed at index 0 beneath every item overlay, so it receives only the taps the item
        // overlays above it do not consume.
        this.mapView.getOverlays().add(0, baseOverlay);
        RotationGestureOverlay tapOverlay = new RotationGestureOverlay(this.mapView);
        tapOverlay.setEnabled(true);
        this.mapView.getOverlays().add(tapOverlay);
        this.mapView.setClickable(true);
        // Matches the zoom cap enforced in saveZoomAndCenter.
        this.mapView.setMaxZoomLevel(20.0D);
        this.mapView.setMultiTouchControls(true);
        // The built-in zoom buttons are hidden, so zooming relies on the multi-touch gestures
        // enabled above.
        this.mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);

        // Registered last so it fires after the map is fully configured and laid out for the first
        // time.
        this.mapView.addOnFirstLayoutListener(this.firstLayoutListener);

        return view;
    }

    /**
     * Closes the location info window, empties the place list and overlay, and takes
     * accuracyCircle off the map. Unlike clearRoutes, it returns quietly when no map exists yet.
     */
    public final void clearPlaces() {
        if (this.mapView == null) {
            return;
        }

        if (this.locationInfoWindow != null) {
            this.locationInfoWindow.close();
        }

        this.placeList.clear();
        if (this.placeOverlay != null) {
            this.placeOverlay.removeAllItems();
        }

        this.mapView.getOverlays().remove(this.accuracyCircle);
        this.mapView.postInvalidate();
    }
}
