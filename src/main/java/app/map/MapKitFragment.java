package app.map;

import ai.myfamily.android.view.activities.map.MapActivity;

import ai.myfamily.android.view.mapmarkers.GoogleInfoWindowTrack;
import ai.myfamily.android.view.mapmarkers.MapPlaceGoogle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;

import model.MapStyle;

import java.util.ArrayList;

/**
 * Google Maps host fragment: requests the map asynchronously and holds the map, the view models
 * and the overlay references.
 */
public class MapKitFragment extends SupportMapFragment {
    /** The map, once ready. */
    public GoogleMap mapController;
    public static final int NO_FLAGS = 0;
    /** Camera center and zoom shared with the host activity. */
    public MapViewModel cameraState;
    /** Host activity. */
    public MapActivity activity;
    public final ArrayList pendingPlacemarks = new ArrayList<>();
    public Circle accuracyCircle;
    /** Master settings store. */
    public MasterViewModel dataStore;
    public final ArrayList pendingTracks = new ArrayList<>();
    public Circle promoPlaceCircle;
    public final ArrayList pendingGeofences = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public MapPlaceGoogle promoPlaceMarker;
    public Polyline routeLine;
    public PolylineOptions routeLineOptions;
    public final MapFragmentRef mapLoadedListener = new MapFragmentRef(this);
    public Marker locationMarker;
    /** Info window of locationMarker, set on the map when it is ready. */
    public GoogleInfoWindowTrack locationInfoWindow;
    /** Callback handed to the asynchronous map request. */
    public final CameraIdleHolder mapReadyHolder = new CameraIdleHolder(this);
    public float zoomLevel = 0.0f;
    public String mapTypeName;
    public final MapFragmentRef cameraListener = new MapFragmentRef(this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the application context, which outlives the hosting activity.
        Context applicationContext = requireContext().getApplicationContext();
        // The maps SDK is initialized before any map object is used.
        MapsInitializer.initialize(applicationContext);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        MapActivity mapActivity = (MapActivity) requireActivity();
        this.activity = mapActivity;
        // requireActivity throws instead of returning null, so this branch runs whenever
        // onCreateView completes.
        if (mapActivity != null) {
            this.dataStore = mapActivity.createViewModel(MasterViewModel.class);
            this.cameraState = this.activity.createViewModel(MapViewModel.class);
            getMapAsync(this.mapReadyHolder);
        }
        return onCreateView;
    }

    /**
     * Applies the map type with the given name to the map and stores it in the master's settings.
     */
    public final void setMapTypeByName(String str) {
        // Does nothing before the map is ready. Once it is, str must be non-null, and names
        // matching none of the three styles change nothing.
        if (!(this.mapController == null)) {
            if (str.equals(MapStyle.NORMAL.getVal())) {
                mapController.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                MasterViewModel masterViewModel = this.dataStore;
                MapStyle mapStyle = MapStyle.NORMAL;
                // Only the in-memory settings change; this method does not persist them.
                masterViewModel.getMaster().getSettings().setMapType(mapStyle);
            } else if (str.equals(MapStyle.SATELLITE.getVal())) {
                mapController.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                MasterViewModel masterViewModel2 = this.dataStore;
                MapStyle mapStyle2 = MapStyle.SATELLITE;
                masterViewModel2.getMaster().getSettings().setMapType(mapStyle2);
            } else if (str.equals(MapStyle.HYBRID.getVal())) {
                mapController.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                MasterViewModel masterViewModel3 = this.dataStore;
                MapStyle mapStyle3 = MapStyle.HYBRID;
                masterViewModel3.getMaster().getSettings().setMapType(mapStyle3);
            }
        }
    }
}
