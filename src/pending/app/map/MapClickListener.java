package app.map;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.b0_2;

/**
 * Registered by MapInitializer so that every tap on the map reaches the hosting activity.
 */
public final class MapClickListener implements b0_2 {
    public final MapFragment2 controller;

    public MapClickListener(MapFragment2 controller) {
        this.controller = controller;
    }

    // Forwards the tapped coordinates; returning false leaves the click unconsumed.
    @Override
    public final boolean a(LatLng latLng) {
        controller.activity.onMapClicked(latLng.a(), latLng.b());
        return false;
    }
}
