package app.map;

import ai.myfamily.android.view.activities.map.MapActivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.handlers.ActivityHolder;
import app.util2.AppUtils;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;

import map.overlay.PlaceHolder;

import model.MapStyle;

import java.util.ArrayList;

/**
 * Google Maps host fragment: requests the map asynchronously and holds the map, the view models
 * and the overlay references.
 */
public class MapKitFragment extends g7.p_2 {
    /** The map, once ready. */
    public g7.k_2 mapController;
    public static final int NO_FLAGS = 0;
    /** Camera center and zoom shared with the host activity. */
    public MapViewModel cameraState;
    /** Host activity. */
    public MapActivity activity;
    public final ArrayList pendingPlacemarks = new ArrayList<>();
    public i7.d_2 trafficLayer;
    /** Master settings store. */
    public MasterViewModel dataStore;
    public final ArrayList pendingTracks = new ArrayList<>();
    public i7.d_2 overlayLayer;
    public final ArrayList pendingGeofences = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public final ActivityHolder readyCallback = new ActivityHolder(this, 8);
    public PlaceHolder markerCache;
    public i7.o_2 hybridLayer;
    public i7.p_2 satelliteLayer;
    public final MapFragmentRef mapLoadedListener = new MapFragmentRef(this);
    public i7.j_2 locationSource;
    /** Callback handed to the asynchronous map request. */
    public final CameraIdleHolder mapReadyHolder = new CameraIdleHolder(this);
    public u9.p_2 mapTypeSelector;
    public float zoomLevel = 0.0f;
    public String mapTypeName;
    public final MapFragmentRef cameraListener = new MapFragmentRef(this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the application context, which outlives the hosting activity.
        Context applicationContext = requireContext().getApplicationContext();
        // The one-time map initialization call is serialized on the class lock.
        synchronized (g7.m_2.class) {
            g7.m_2.a(applicationContext);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        MapActivity mapActivity = (MapActivity) requireActivity();
        this.activity = mapActivity;
        // requireActivity throws instead of returning null, so this branch runs whenever
        // onCreateView completes.
        if (mapActivity != null) {
            this.dataStore = (MasterViewModel) mapActivity.getViewModel(MasterViewModel.class);
            this.cameraState = (MapViewModel) this.activity.getViewModel(MapViewModel.class);
            // The map request must come from the main thread; any other thread fails fast here.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("getMapAsync must be called on the main thread.");
            }
            CameraIdleHolder callback = this.mapReadyHolder;
            AppUtils.checkNotNullWithMessage(callback, "callback must not be null.");
            // Hands the callback to the map delegate, or queues it until the delegate exists.
            g7.t_2 delegateHolder = this.a;
            g7.s_2 delegate = delegateHolder.a;
            // If the delegate already exists, the callback is sent to it at once. Otherwise it
            // waits in the delegate holder's queue until the delegate is created.
            if (delegate != null) {
                try {
                    z6.a_2 binder = delegate.b;
                    g7.r mapReadyCallback = new g7.r(callback);
                    Parcel parcel = binder.h();
                    e7.h_2.d(parcel, mapReadyCallback);
                    binder.i(parcel, 12);
                } catch (RemoteException e) {
                    // The checked RemoteException is rethrown unchecked, so view creation fails
                    // instead of continuing without a map.
                    throw new androidx.fragment.app.a0_2(e);
                }
            } else {
                delegateHolder.h.add(callback);
            }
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
                mapController.i(1);
                MasterViewModel masterViewModel = this.dataStore;
                MapStyle mapStyle = MapStyle.NORMAL;
                // Only the in-memory settings change; this method does not persist them.
                masterViewModel.getMaster().getSettings().setMapType(mapStyle);
            } else if (str.equals(MapStyle.SATELLITE.getVal())) {
                mapController.i(2);
                MasterViewModel masterViewModel2 = this.dataStore;
                MapStyle mapStyle2 = MapStyle.SATELLITE;
                masterViewModel2.getMaster().getSettings().setMapType(mapStyle2);
            } else if (str.equals(MapStyle.HYBRID.getVal())) {
                mapController.i(4);
                MasterViewModel masterViewModel3 = this.dataStore;
                MapStyle mapStyle3 = MapStyle.HYBRID;
                masterViewModel3.getMaster().getSettings().setMapType(mapStyle3);
            }
        }
    }
}
