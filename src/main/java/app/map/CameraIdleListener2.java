/*
 * Records the settled zoom when camera movement stops, keeps it in the controller's camera state,
 * and saves it on the persisted master record.
 */
package app.map;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraIdleListener2 implements MapboxMap.OnCameraIdleListener {
    public final MapFragment2 controller;

    public CameraIdleListener2(MapFragment2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onCameraIdle() {
        // The cast truncates: a zoom of 15.8 is stored as 15.
        controller.cameraState.zoom = (int) controller.mapboxMap.getCameraPosition().zoom;
        controller.userStore.getMaster().setCurrentZoom(controller.cameraState.zoom);
        controller.userStore.persistMaster();
        int zoom = controller.cameraState.zoom;
    }
}
