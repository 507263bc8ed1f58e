package app.map;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.view.activities.map.MapActivity;

import app.calendar.AvatarLoadCallback;
import app.ui.dialog.InfoOkCancelDialog;
import app.util2.CompatDispatcher;
import map.overlay.PlaceTask;
import map.overlay.TrackInfoWindow;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;
import model.MapStyle;
import s.TapOverlay;
import t3.FragmentHolder;
import app.common.NotificationHelper;
import app.common.PermissionHelper;
import app.base.BaseActivity2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Objects;

public class MapFragment3 extends Fragment {

    public zj.s_2 mapView;
    public MasterViewModel mapAccess;
    public MapActivity mapActivity;
    public ak.c_2 markerOverlay;
    public ak.c_2 hintOverlay;
    public ak.c_2 routeOverlay;
    public ak.o_2 selfMarker;
    public ak.o_2 userMarker;
    public ak.n_2 locationOverlay;
    public ak.c_2 placeOverlay;
    public TrackInfoWindow tileSourceHolder;
    public rj.b_2 mapController;
    public PlaceTask mapTypeHolder;
    public MapViewModel mapState;
    public final ArrayList unusedList = new ArrayList();
    public final ArrayList markerList = new ArrayList();
    public final ArrayList routeList = new ArrayList();
    public final ArrayList hintList = new ArrayList();
    public final ArrayList placeList = new ArrayList();
    public float zoomLevel = 0.0f;

    public static final int INITIAL_VALUE = 0;
    public final InitialCameraCallback touchListener;
    public final FragmentHolder overlayProvider;
    public final CompatDispatcher tileProvider;

    /**
     * Maps a style string to a tile source and saves the choice in the master's settings. It does
     * nothing until the map view exists. A string that matches no style changes nothing. mapType
     * must not be null.
     */
    public final void setMapType2(String mapType) {
        if (mapView == null) {
            return;
        }
        if (mapType.equals(MapStyle.NORMAL.getVal())) {
            mapView.setTileSource(wj.e_2.a);
            Master master = mapAccess.getMaster();
            // Throws if there is no master. The tile source has already been switched by then, so
            // the view and the saved setting can disagree.
            Objects.requireNonNull(master);
            master.getSettings().setMapType(MapStyle.NORMAL);
        } else if (mapType.equals(MapStyle.SATELLITE.getVal())) {
            mapView.setTileSource(wj.e_2.d);
            Master master = mapAccess.getMaster();
            Objects.requireNonNull(master);
            master.getSettings().setMapType(MapStyle.SATELLITE);
        } else if (mapType.equals(MapStyle.HYBRID.getVal())) {
            mapView.setTileSource(wj.e_2.c);
            Master master = mapAccess.getMaster();
            Objects.requireNonNull(master);
            master.getSettings().setMapType(MapStyle.HYBRID);
        }
    }

    /**
     * Empties both the backing list and the route overlay's own items. Clearing only one of them
     * would leave stale routes drawn or re-added.
     */
    public final void clearRoutes() {
        routeList.clear();
        if (routeOverlay != null) {
            routeOverlay.A.clear();
            routeOverlay.k();
        }
        for (Object overlay : mapView.getOverlays()) {
            if (overlay instanceof ak.n_2) {
                mapView.getOverlays().remove(overlay);
            }
        }
        mapView.postInvalidate();
    }

    /**
     * The helpers are created once per fragment and shared by every overlay built in onCreateView.
     */
    public MapFragment3() {
        this.touchListener = new InitialCameraCallback(this);
        this.overlayProvider = new FragmentHolder(this, 7);
        this.tileProvider = new CompatDispatcher(this, 7);
    }

    /**
     * Clamps zoom to the map's maximum of 20, then writes zoom and centre to the view model and
     * the master. Any exception is only logged, so the state can be left partly written.
     */
    public static void saveZoomAndCenter(MapFragment3 fragment3) {
        try {
            double zoom = fragment3.mapView.getZoomLevelDouble();
            double latitude = ((yj.c_2) fragment3.mapView.getMapCenter()).b;
            double longitude = ((yj.c_2) fragment3.mapView.getMapCenter()).a;
            if (zoom > 20.0D) {
                rj.b_2 controller = fragment3.mapView.getController();
                yj.c_2 center = new yj.c_2(latitude, longitude);
                ((zj.m_2) controller).d(center);
                ((zj.m_2) fragment3.mapView.getController()).e(4.0D);
                zoom = 20.0D;
            }

            // The cast truncates: 15.8 is saved as 15.
            int roundedZoom = (int) zoom;
            fragment3.mapState.zoom = roundedZoom;
            fragment3.mapState.latitude = latitude;
            fragment3.mapState.longitude = longitude;
            fragment3.mapAccess.getMaster().setCurrentZoom(roundedZoom);
            fragment3.mapAccess.persistMaster();
        } catch (Exception e) {
            NotificationHelper.log(3, "v", e.getMessage());
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map is added to the activity's container, not to this returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.mapActivity = (MapActivity) this.getActivity();
        if (mapActivity != null) {
            mapAccess = (MasterViewModel) mapActivity.createViewModel(MasterViewModel.class);
            mapState = (MapViewModel) mapActivity.createViewModel(MapViewModel.class);
        }

        Context context = this.requireActivity();
        if (!PermissionHelper.hasStoragePermission(context)) {
            FragmentActivity activity = (BaseActivity2) context;
            AvatarLoadCallback callback = new AvatarLoadCallback(context, 0);
            String message = context.getString(R.string.quality_sd_access_request);
            String fixButton = context.getString(R.string.permissions_btn_fix);
            new InfoOkCancelDialog(callback, message, fixButton, null, true).show(activity.getSupportFragmentManager(), "");
        }

        sj.a_2.m().a = "org.osmdroid.library";
        // reads a static field of the map view class before the view is created
        Object mapViewState = zj.s_2.n0;
        Context viewContext = this.getContext();
        // The view must exist before setMapType2, which returns early while mapView is null.
        this.mapView = new zj.s_2(viewContext);
        this.setMapType2(this.mapAccess.getMaster().getSettings().getMapType().getVal());
        mapView.setTilesScaledToDpi(true);
        // Clearing the container first keeps a recreated fragment from stacking a second map view.
        mapActivity.binding4.mapContainer.removeAllViews();
        mapActivity.binding4.mapContainer.addView(mapView);

        this.mapController = mapView.getController();
        zj.s_2 map = this.mapView;
        FragmentListener listener = new FragmentListener(this);
        map.f0.add(listener);
        ArrayList routes = this.routeList;
        Context overlayContext = this.requireContext();
        CompatDispatcher dispatcher = this.tileProvider;
        // Overlays draw in list order, so places draw above markers, markers above hints and hints
        // above routes.
        this.routeOverlay = new ak.c_2(routes, dispatcher, overlayContext);
        this.mapView.getOverlays().add(this.routeOverlay);
        ArrayList hints = this.hintList;
        overlayContext = this.requireContext();
        dispatcher = this.tileProvider;
        this.hintOverlay = new ak.c_2(hints, dispatcher, overlayContext);
        this.mapView.getOverlays().add(this.hintOverlay);
        ArrayList markers = this.markerList;
        overlayContext = this.requireContext();
        dispatcher = this.tileProvider;
        this.markerOverlay = new ak.c_2(markers, dispatcher, overlayContext);
        this.mapView.getOverlays().add(this.markerOverlay);
        ArrayList places = this.placeList;
        // The list is a field that outlives the view, so old places are dropped before the new
        // overlay binds to it.
        places.clear();
        overlayContext = this.requireContext();
        dispatcher = this.tileProvider;
        this.placeOverlay = new ak.c_2(places, dispatcher, overlayContext);
        this.mapView.getOverlays().add(this.placeOverlay);
        FragmentHolder holder = this.overlayProvider;
        ak.g_2 baseOverlay = new ak.g_2(holder);
        // Index 0 puts this overlay beneath all the others.
        this.mapView.getOverlays().add(0, baseOverlay);
        AvatarLoadCallback tapCallback = new AvatarLoadCallback(this, 12);
        ak.i_2 tapOverlay = new TapOverlay(tapCallback);
        tapOverlay.a = true;
        this.mapView.getOverlays().add(tapOverlay);
        this.mapView.setClickable(true);
        // Matches the 20.0 clamp in saveZoomAndCenter.
        this.mapView.setMaxZoomLevel(20.0D);
        this.mapView.setMultiTouchControls(true);
        this.mapView.getZoomController().c(zj.c_2.NEVER);

        zj.s_2 layoutMap = this.mapView;
        if (!layoutMap.W) {
            layoutMap.V.add(this.touchListener);
        }

        return view;
    }

    /**
     * This is a no-op until the map view exists. It clears the place list and overlay together,
     * then drops the location overlay and redraws.
     */
    public final void clearPlaces() {
        if (this.mapView == null) {
            return;
        }

        if (this.tileSourceHolder != null) {
            this.tileSourceHolder.a();
        }

        this.placeList.clear();
        if (this.placeOverlay != null) {
            this.placeOverlay.A.clear();
            this.placeOverlay.k();
        }

        this.mapView.getOverlays().remove(this.locationOverlay);
        this.mapView.postInvalidate();
    }
}
