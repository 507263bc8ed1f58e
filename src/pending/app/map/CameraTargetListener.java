package app.map;

import com.mapbox.mapboxsdk.maps.y_2;

/**
 * Keeps cameraState in step with the camera; MapInitializer reuses these values when it picks the
 * starting camera.
 */
public final class CameraTargetListener implements y_2 {
    public final MapFragment2 controller;

    public CameraTargetListener(MapFragment2 controller) {
        this.controller = controller;
    }

    // Stores the current camera target in the shared camera state.
    @Override
    public final void a() {
        controller.cameraState.latitude = controller.mapboxMap.b().target.a();
        controller.cameraState.longitude = controller.mapboxMap.b().target.b();
    }
}
