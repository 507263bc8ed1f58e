package app.map;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Registered by MapInitializer so that a long tap on the map adds a place there.
 */
public final class MapClickListener implements MapboxMap.OnMapLongClickListener {
    public final MapFragment2 controller;

    public MapClickListener(MapFragment2 controller) {
        this.controller = controller;
    }

    // Forwards the tapped coordinates; returning false leaves the click unconsumed.
    @Override
    public final boolean onMapLongClick(@NonNull LatLng latLng) {
        controller.activity.onAddPlaceClick(latLng.getLatitude(), latLng.getLongitude());
        return true;
    }
}
