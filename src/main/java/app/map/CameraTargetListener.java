/*
 * On every camera move, copies the camera target's latitude and longitude into the controller's
 * shared camera state, which MapInitializer reads to restore the view; zoom is left to the idle
 * listener.
 */
package app.map;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraTargetListener implements MapboxMap.OnCameraMoveListener {
    public final MapFragment2 controller;

    public CameraTargetListener(MapFragment2 controller) {
        this.controller = controller;
    }

    // Stores the current camera target in the shared camera state.
    @Override
    public final void onCameraMove() {
        controller.cameraState.latitude = controller.mapboxMap.getCameraPosition().target.getLatitude();
        controller.cameraState.longitude = controller.mapboxMap.getCameraPosition().target.getLongitude();
    }
}
