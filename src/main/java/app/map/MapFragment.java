/*
 * Hosts a Yandex MapKit map inside MapActivity's map container. onCreateView initializes MapKit,
 * builds the MapView, adds five object collections that share one tap listener, and places the
 * camera from the shared MapViewModel, the master's last location or a fixed default. onStart and
 * onStop forward the lifecycle to MapKit and the view, which both need mapView from onCreateView.
 * MapCameraListener reads masterItems and writes azimuth and the camera state. removeMapObjects
 * and moveCameraToPoint act on the same mapView.
 */
package app.map;

import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.MapPlaceYandex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapType;
import com.yandex.mapkit.mapview.MapView;

import model.MapStyle;

import java.util.ArrayList;

/**
 * Yandex MapKit variant of the map fragment.
 */
public class MapFragment extends Fragment {
    /** Master settings store. */
    public MasterViewModel masterViewModel;
    public static final int NO_FLAGS = 0;
    /** Camera center and zoom shared with the host activity. */
    public MapViewModel cameraState;
    /** Host activity. */
    public MapActivity activity;
    public String mapTypeName;
    public final ArrayList pendingItems = new ArrayList<>();
    public final ArrayList trackedItems = new ArrayList<>();
    /** Overlay items whose master icon follows the camera azimuth. */
    public final ArrayList masterItems = new ArrayList<>();
    /** Marker drawn together with {@link #promoPlaceCircle}; removed by {@link #removeMapObjects()}. */
    public MapPlaceYandex promoPlaceMarker;
    /** Current camera azimuth, updated by {@link MapCameraListener}. */
    public float azimuth = 0.0f;
    public MapView mapView;
    /**
     * This listener is registered on the map in onCreateView.
     */
    public final MapLoadListener mapLoadedListener = new MapLoadListener(this);
    public MapObjectCollection placemarkCollection;
    public MapObjectCollection trackCollection;
    /** Camera listener clamping zoom and persisting the camera state. */
    public final MapCameraListener cameraListener = new MapCameraListener(this);
    public MapObjectCollection tapCollection;
    public MapObjectCollection historyCollection;
    public CircleMapObject promoPlaceCircle;
    /** Tap listener shared by all map object collections. */
    public final MarkerTapListener tapListener = new MarkerTapListener(this);
    public MapObjectCollection geofenceCollection;
    public InputListener inputListener;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The map view goes into the activity's mapContainer rather than being returned. The
        // returned view is whatever Fragment's default gives.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        MapActivity mapActivity = (MapActivity) getActivity();
        this.activity = mapActivity;
        if (mapActivity != null) {
            this.masterViewModel = mapActivity.createViewModel(MasterViewModel.class);
            this.cameraState = this.activity.createViewModel(MapViewModel.class);
        }
        MapKitFactory.initialize(this.activity);
        this.mapView = new MapView(getContext());
        // This call comes after the MapView exists, so the null guard in applyMapType passes.
        applyMapType();
        this.mapView.getMap().setMapLoadedListener(this.mapLoadedListener);
        // All five collections register the same tapListener, so taps on objects in any of them
        // reach MarkerTapListener.
        MapObjectCollection addCollection = this.mapView.getMap().getMapObjects().addCollection();
        this.tapCollection = addCollection;
        addCollection.addTapListener(this.tapListener);
        MapObjectCollection addCollection2 = this.mapView.getMap().getMapObjects().addCollection();
        this.placemarkCollection = addCollection2;
        addCollection2.addTapListener(this.tapListener);
        MapObjectCollection addCollection3 = this.mapView.getMap().getMapObjects().addCollection();
        this.trackCollection = addCollection3;
        addCollection3.addTapListener(this.tapListener);
        MapObjectCollection addCollection4 = this.mapView.getMap().getMapObjects().addCollection();
        this.historyCollection = addCollection4;
        addCollection4.addTapListener(this.tapListener);
        MapObjectCollection addCollection5 = this.mapView.getMap().getMapObjects().addCollection();
        this.geofenceCollection = addCollection5;
        addCollection5.addTapListener(this.tapListener);
        // The container is emptied first, so a repeated onCreateView never stacks two map views.
        this.activity.binding4.mapContainer.removeAllViews();
        this.activity.binding4.mapContainer.addView(this.mapView);
        CameraPosition cameraPosition = null;
        MapViewModel mapViewModel = this.cameraState;
        // The camera first uses the stored state when both coordinates are non-zero. Otherwise it
        // uses the fixed default at zoom 4 if the last location is missing or has a zero
        // coordinate, and else the last location at the stored zoom. A zero in either coordinate
        // counts as unset. The default path writes zoom 4 and its coordinates back to the master
        // and cameraState, so later reads agree.
        double d = mapViewModel.latitude;
        if (d != 0.0d && mapViewModel.longitude != 0.0d) {
            cameraPosition = new CameraPosition(new Point(d, mapViewModel.longitude), mapViewModel.zoom, 0.0f, 0.0f);
        } else if (this.masterViewModel.getMaster().getLastLocation() == null || this.masterViewModel.getMaster().getLastLocation().getLat() == 0.0d || this.masterViewModel.getMaster().getLastLocation().getLng() == 0.0d) {
            cameraPosition = new CameraPosition(new Point(48.735359d, 18.944277d), 4.0f, 0.0f, 0.0f);
            this.masterViewModel.getMaster().setCurrentZoom(4);
            this.masterViewModel.persistMaster();
            MapViewModel mapViewModel2 = this.cameraState;
            mapViewModel2.zoom = 4;
            mapViewModel2.latitude = 48.735359d;
            mapViewModel2.longitude = 18.944277d;
        } else {
            cameraPosition = new CameraPosition(new Point(this.masterViewModel.getMaster().getLastLocation().getLat(), this.masterViewModel.getMaster().getLastLocation().getLng()), this.cameraState.zoom, 0.0f, 0.0f);
        }
        // A SMOOTH animation with duration 0 places the camera immediately.
        this.mapView.getMap().move(cameraPosition, new Animation(Animation.Type.SMOOTH, 0.0f), null);
        return onCreateView;
    }

    /**
     * Always forces the plain map type and NORMAL style, whatever mapTypeName holds. It does
     * nothing until mapView exists, and it needs masterViewModel to be set.
     */
    public final void applyMapType() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.getMap().setMapType(MapType.MAP);
            this.masterViewModel.getMaster().getSettings().setMapType(MapStyle.NORMAL);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // MapKit starts before the view, and onStop stops them in the same order.
        MapKitFactory.getInstance().onStart();
        this.mapView.onStart();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        MapKitFactory.getInstance().onStop();
        this.mapView.onStop();
        super.onStop();
    }

    /**
     * Removes the current promo place marker and its circle from the map.
     */
    public final void removeMapObjects() {
        // The circle is removed only together with the marker. Clearing promoPlaceMarker
        // makes a second call a no-op.
        if (this.promoPlaceMarker != null) {
            this.mapView.getMap().getMapObjects().remove(this.promoPlaceCircle);
            this.mapView.getMap().getMapObjects().remove(this.promoPlaceMarker.mapObject);
            this.promoPlaceMarker = null;
        }
    }

    /**
     * Moves the camera to the given point, shifted vertically by the given fraction of the map height.
     */
    public final void moveCameraToPoint(Double d, Double d2, int i, float f) {
        // A zero latitude or longitude is treated as no location, and the call returns without
        // moving.
        if (this.mapView == null || this.mapView.getMap() == null || d.doubleValue() == 0.0d || d2.doubleValue() == 0.0d) {
            return;
        }
        ScreenPoint screenPoint = null;
        // With a non-zero f, the camera is first set to the stored center at zoom i, so the
        // projection below uses the target zoom.
        if (f != 0.0f) {
            MapViewModel mapViewModel = this.cameraState;
            this.mapView.getMap().move(new CameraPosition(new Point(mapViewModel.latitude, mapViewModel.longitude), i, 0.0f, 0.0f));
        }
        ScreenPoint worldToScreen = this.mapView.getMapWindow().worldToScreen(new Point(d.doubleValue(), d2.doubleValue()));
        if (f != 0.0f) {
            // The target becomes the world point under y + h/2 - h*f, which puts the given point
            // h*f pixels from the top. For example, with h 1000 and f 0.25 the target is 250 px
            // below the point, so the point lands 250 px from the top. With f 0 the point itself
            // is centered.
            screenPoint = new ScreenPoint(worldToScreen.getX(), (int) (this.activity.binding4.mapContainer.getHeight() / 2 - this.activity.binding4.mapContainer.getHeight() * f + worldToScreen.getY()));
        } else {
            screenPoint = new ScreenPoint(worldToScreen.getX(), worldToScreen.getY());
        }
        this.mapView.getMap().move(new CameraPosition(this.mapView.getMapWindow().screenToWorld(screenPoint), i, 0.0f, 0.0f));
    }
}
