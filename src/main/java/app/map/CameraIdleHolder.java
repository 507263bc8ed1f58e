package app.map;

import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.view.mapmarkers.GoogleInfoWindowTrack;
import ai.myfamily.android.view.mapmarkers.MapPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapUserGoogle;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.viewmodel.MapViewModel;

/**
 * Holds a reference to the host map fragment; passed as the callback of the asynchronous map request.
 * When the map is ready it stores it in the fragment, registers the listeners and places the
 * camera, then lets the activity draw its content; it also routes marker taps and long taps.
 */
public final class CameraIdleHolder implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLongClickListener {
    /** Host fragment providing all required state and collaborators. */
    public final MapKitFragment fragment;

    /**
     * The same holder instance is what MapKitFragment hands to the asynchronous map request.
     */
    public CameraIdleHolder(MapKitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap map) {
        MapKitFragment frag = this.fragment;
        frag.mapController = map;
        frag.setMapTypeByName(frag.dataStore.getMaster().getSettings().getMapType().getVal());
        // The activity draws its own compass and zoom buttons.
        UiSettings settings = map.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setRotateGesturesEnabled(true);
        map.setOnMarkerClickListener(this);
        map.setOnMapLongClickListener(this);
        frag.locationInfoWindow = new GoogleInfoWindowTrack(frag.requireContext());
        map.setInfoWindowAdapter(frag.locationInfoWindow);
        // An intent place is drawn first; the camera then starts, as on the other providers, at
        // that place at zoom 16, else the stored camera state, else the master's last location,
        // else a fixed default at zoom 4.
        frag.activity.applyIntentLocation();
        MapViewModel state = frag.cameraState;
        Location last = frag.dataStore.getMaster().getLastLocation();
        CameraPosition position;
        if (frag.promoPlaceMarker != null) {
            position = new CameraPosition(new LatLng(frag.promoPlaceMarker.place.getLat(), frag.promoPlaceMarker.place.getLng()), 16.0f, 0.0f, 0.0f);
        } else if (state.latitude != 0.0d && state.longitude != 0.0d) {
            position = new CameraPosition(new LatLng(state.latitude, state.longitude), state.zoom, 0.0f, 0.0f);
        } else if (last != null && last.getLat() != 0.0d && last.getLng() != 0.0d) {
            position = new CameraPosition(new LatLng(last.getLat(), last.getLng()), state.zoom, 0.0f, 0.0f);
        } else {
            position = new CameraPosition(new LatLng(48.735359d, 18.944277d), 4.0f, 0.0f, 0.0f);
            frag.dataStore.getMaster().setCurrentZoom(4);
            frag.dataStore.persistMaster();
            state.zoom = 4;
            state.latitude = 48.735359d;
            state.longitude = 18.944277d;
        }
        map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        map.setOnCameraIdleListener(new CameraIdleListener(this));
        frag.activity.updateUsersList();
        frag.activity.observePlaces();
        frag.activity.hideLocateButton();
    }

    /**
     * Looks the marker up among users, then places, then promos; the first match opens its card.
     */
    @Override
    public final boolean onMarkerClick(@NonNull Marker marker) {
        MapKitFragment frag = this.fragment;
        for (Object item : frag.pendingGeofences) {
            if (item instanceof MapUserGoogle && marker.equals(((MapUserGoogle) item).marker)) {
                frag.activity.showUser(((MapUserGoogle) item).user);
                return true;
            }
        }
        for (Object item : frag.pendingPlacemarks) {
            if (item instanceof MapPlaceGoogle && marker.equals(((MapPlaceGoogle) item).marker)) {
                frag.activity.showPlace(((MapPlaceGoogle) item).place);
                return true;
            }
        }
        for (Object item : frag.pendingTracks) {
            if (item instanceof MapPromoPlaceGoogle && marker.equals(((MapPromoPlaceGoogle) item).marker)) {
                frag.activity.showPromoPlace(((MapPromoPlaceGoogle) item).promoPlace);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onMapLongClick(@NonNull LatLng latLng) {
        this.fragment.activity.onAddPlaceClick(latLng.latitude, latLng.longitude);
    }
}
