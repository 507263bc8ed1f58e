/*
 * Hosts a Google map inside a MapActivity and routes marker clicks back to that activity. onCreate
 * initialises the Maps SDK, and onCreateView fetches the activity and two view models before
 * requesting the map asynchronously. When the map is ready, the callback stores it, applies the
 * saved map type and passes listener and info window objects to the map. It then asks the activity
 * to draw users, places and promo places and moves the camera to the best known position. A
 * clicked marker is matched against the markers held in three lists.
 */
package ai.myfamily.android.view.fragments.map;

import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.GoogleInfoWindowTrack;
import ai.myfamily.android.view.mapmarkers.MapPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapUserGoogle;
import ai.myfamily.android.viewmodel.MapViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;

import net.ixvilix.android.core.db.MapType;

public class GoogleMapFragment extends SupportMapFragment {
    /**
     * Host activity, set in initMap; it receives marker clicks and the requests to draw users,
     * places and promo places.
     */
    public MapActivity mapActivity;
    public MasterViewModel masterViewModel;
    public String pendingTitle;
    /**
     * The three marker lists hold Object, so the click listener checks each entry's type and skips
     * any entry that is not the expected wrapper.
     */
    public final ArrayList<Object> places = new ArrayList<>();
    public final ArrayList<Object> promoPlaces = new ArrayList<>();
    public final ArrayList<Object> userMarkers = new ArrayList<>();
    public final ArrayList<Object> mapItems = new ArrayList<>();
    /**
     * When this is non-null as the map becomes ready, the camera starts on this place at zoom 16,
     * ahead of any stored position.
     */
    public MapPlaceGoogle selectedPlace;
    public MapViewModel mapViewModel;
    public GoogleMap googleMap;
    public GoogleInfoWindowTrack infoWindowTrack;
    public Marker selectedMarker;
    public PolylineOptions polylineOptions;
    public Polyline routePolyline;
    public Circle rangeCircle;
    public Circle accuracyCircle;
    public float zoom;
    /**
     * Searches users, then places, then promo places, and forwards the first wrapper whose
     * marker's a() equals the clicked marker's. Returning true marks the click as handled, so the
     * map skips its default marker behaviour; returning false leaves that behaviour to the map.
     */
    public final GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        public boolean onMarkerClick(@NonNull Marker marker) {
            for (Object obj : userMarkers) {
                if (obj instanceof MapUserGoogle) {
                    MapUserGoogle userGoogle = (MapUserGoogle) obj;
                    if (marker.a().equals(userGoogle.marker.a())) {
                        mapActivity.onUserMarkerClick(userGoogle.user);
                        return true;
                    }
                }
            }
            for (Object obj : places) {
                if (obj instanceof MapPlaceGoogle) {
                    MapPlaceGoogle placeGoogle = (MapPlaceGoogle) obj;
                    if (marker.a().equals(placeGoogle.marker.a())) {
                        mapActivity.onPlaceMarkerClick(placeGoogle.place);
                        return true;
                    }
                }
            }
            for (Object obj : promoPlaces) {
                if (obj instanceof MapPromoPlaceGoogle) {
                    MapPromoPlaceGoogle promoPlaceGoogle = (MapPromoPlaceGoogle) obj;
                    if (marker.a().equals(promoPlaceGoogle.marker.a())) {
                        mapActivity.onPromoPlaceMarkerClick(promoPlaceGoogle.promoPlace);
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * These are separate MapCameraListener instances: this one is given to q during setup, and
     * cameraIdleListener is given to p after the first camera update.
     */
    public final MapCameraListener cameraMoveListener = new MapCameraListener(this);

    /**
     * Runs when getMapAsync delivers the map. Any exception, including the RuntimeRemoteException
     * wrappers below, is caught once at the end and logged, so every step after the failing one is
     * skipped.
     */
    public final OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        public void onMapReady(@NonNull GoogleMap map) {
            try {
                // Stored before applyMapType, which does nothing while googleMap is null.
                GoogleMapFragment.this.googleMap = map;
                // Reads the saved map type from master settings, so the master and its settings
                // must already exist.
                applyMapType(masterViewModel.masterRepository.getMaster().settings.mapType.val);
                // map and UI options are set directly on the Maps SDK delegates
                try {
                    // Each delegate call has its own try; a RemoteException is rethrown unchecked
                    // as RuntimeRemoteException and still aborts the remaining setup through the
                    // outer catch.
                    googleMap.a.Z0();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                try {
                    googleMap.a.A1();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                UiSettings settings = googleMap.getUiSettings();
                try {
                    settings.a.V2();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // getUiSettings is fetched anew before each of these delegate calls.
                settings = googleMap.getUiSettings();
                try {
                    settings.a.c2();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                settings = googleMap.getUiSettings();
                try {
                    settings.a.K3();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                settings = googleMap.getUiSettings();
                try {
                    settings.a.b1();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                settings = googleMap.getUiSettings();
                try {
                    settings.a.t1();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // markerClickListener can match only markers held in the three lists.
                googleMap.setOnMarkerClickListener(markerClickListener);
                googleMap.q(cameraMoveListener);
                googleMap.k(new MapClickListener(this));
                googleMap.j(new MapLongClickListener(this));
                // The info window object is built with the activity, kept in infoWindowTrack and
                // passed to i.
                GoogleInfoWindowTrack googleInfoWindowTrack = new GoogleInfoWindowTrack(mapActivity);
                GoogleMapFragment.this.infoWindowTrack = googleInfoWindowTrack;
                googleMap.i(googleInfoWindowTrack);
                // Users, places and promo places are drawn only after the map type and listeners
                // are in place.
                mapActivity.showUsers();
                mapActivity.showPlaces();
                mapActivity.showPromoPlaces();
                CameraPosition build;
                // The camera start follows a precedence: the selected place at zoom 16, else the
                // view model's stored position and zoom, else the master's last location with the
                // view model's zoom, else a fixed default.
                if (selectedPlace != null) {
                    build = new CameraPosition(new LatLng(selectedPlace.place.lat, selectedPlace.place.lng), 16.0f, 0.0f, 0.0f);
                } else if (mapViewModel.latitude != 0.0 && mapViewModel.longitude != 0.0) {
                    // Both coordinates must be non-zero; latitude 0.0 with longitude 25.0 counts
                    // as unset and falls through to the last location.
                    build = new CameraPosition(new LatLng(mapViewModel.latitude, mapViewModel.longitude), mapViewModel.zoom, 0.0f, 0.0f);
                } else if (masterViewModel.masterRepository.getMaster().lastLocation != null) {
                    build = new CameraPosition(new LatLng(masterViewModel.masterRepository.getMaster().lastLocation.lat, masterViewModel.masterRepository.getMaster().lastLocation.lng), mapViewModel.zoom, 0.0f, 0.0f);
                } else {
                    // no known position: fall back to a fixed default view
                    build = new CameraPosition(new LatLng(48.735359, 18.944277), 4.0f, 0.0f, 0.0f);
                    // Writing the default back gives the view model non-zero coordinates, so the
                    // next map-ready takes the stored-position branch with zoom 4.
                    mapViewModel.zoom = 4;
                    mapViewModel.latitude = 48.735359;
                    mapViewModel.longitude = 18.944277;
                }
                googleMap.h(CameraUpdateFactory.newCameraPosition(build));
                // cameraIdleListener is passed to p only after h has received the starting
                // position.
                googleMap.p(cameraIdleListener);
            } catch (Exception e) {
                // Failures are only logged; the callback then returns normally.
                Log.logException(e);
            }
        }
    };

    public final MapCameraListener cameraIdleListener = new MapCameraListener(this);

    public GoogleMapFragment() {
        this.zoom = 0.0f;
    }

    /**
     * Called from onCreateView. Both view models are assigned before getMapAsync because the ready
     * callback reads them. requireActivity throws when the fragment is detached, and the cast
     * needs a MapActivity host.
     */
    private void initMap() {
        this.mapActivity = (MapActivity) requireActivity();
        if (this.mapActivity != null) {
            this.masterViewModel = (MasterViewModel) this.mapActivity.createViewModel(MasterViewModel.class);
            this.mapViewModel = (MapViewModel) this.mapActivity.createViewModel(MapViewModel.class);
            getMapAsync(this.mapReadyCallback);
        }
    }

    /**
     * str must be non-null. Only the three known values change anything: each sets the delegate's
     * type and stores the matching MapType in master settings. For example, MapType.SATELLITE.val
     * leads to F1(2), and SATELLITE is saved. Unknown strings, or a call before the map exists,
     * leave both unchanged.
     */
    public final void applyMapType(String str) {
        if (this.googleMap != null) {
            // the map type is passed straight to the map delegate (1 normal, 2 satellite, 4 hybrid)
            if (str.equals(MapType.NORMAL.val)) {
                try {
                    this.googleMap.a.F1(1);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                this.masterViewModel.masterRepository.getMaster().settings.mapType = MapType.NORMAL;
            } else if (str.equals(MapType.SATELLITE.val)) {
                try {
                    this.googleMap.a.F1(2);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                this.masterViewModel.masterRepository.getMaster().settings.mapType = MapType.SATELLITE;
            } else if (str.equals(MapType.HYBRID.val)) {
                try {
                    this.googleMap.a.F1(4);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                this.masterViewModel.masterRepository.getMaster().settings.mapType = MapType.HYBRID;
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Maps SDK is initialised with the application context before any map view is built.
        MapsInitializer.initialize(requireContext().getApplicationContext());
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The superclass creates the map view first. initMap then runs on every view creation and
        // requests the map again each time.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        initMap();
        return onCreateView;
    }
}
