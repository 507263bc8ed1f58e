/*
 * Runs once the Mapbox map is ready. It hands the map to the controller, applies the saved map
 * type and asks the activity to load places and the intent location. It then picks a start camera:
 * the selected place, else the remembered camera state, else the stored last location, else a
 * fixed default at zoom 4 that is saved back. Camera move, idle and long-click listeners are
 * registered afterwards, so later gestures keep cameraState and the stored zoom current.
 */
package app.map;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.UiSettings;

public final class MapInitializer implements OnMapReadyCallback {
    public final MapFragment2 controller;

    public MapInitializer(MapFragment2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onMapReady(@NonNull MapboxMap mapboxMap) {

        // Stored on the controller before any controller or activity call below and before the
        // listeners, which read controller.mapboxMap.
        controller.mapboxMap = mapboxMap;
        controller.setMapStyle(controller.userStore.getMaster().getSettings().getMapType().getVal());
        controller.activity.observePlaces();
        controller.activity.applyIntentLocation();
        CameraPosition position;
        if (controller.place != null) {
            LatLng latLng = new LatLng(controller.place.getLat(), controller.place.getLng());
            // A chosen place always opens close up at zoom 16, ignoring the remembered zoom.
            position = new CameraPosition.Builder().target(latLng).zoom(16).build();
        } else if (controller.cameraState.latitude != 0d && controller.cameraState.longitude != 0d) {
            LatLng latLng = new LatLng(controller.cameraState.latitude, controller.cameraState.longitude);
            position = new CameraPosition.Builder().target(latLng).zoom(controller.cameraState.zoom).build();
        } else if (controller.userStore.getMaster().getLastLocation() != null &&
                controller.userStore.getMaster().getLastLocation().getLat() != 0d &&
                controller.userStore.getMaster().getLastLocation().getLng() != 0d) {
            LatLng latLng = new LatLng(controller.userStore.getMaster().getLastLocation().getLat(), controller.userStore.getMaster().getLastLocation().getLng());
            position = new CameraPosition.Builder().target(latLng).zoom(controller.cameraState.zoom).build();
        } else {
            // No known position: fall back to a wide default view and remember it.
            LatLng latLng = new LatLng(48.735359, 18.944277);
            position = new CameraPosition.Builder().target(latLng).zoom(4).build();
            controller.userStore.getMaster().setCurrentZoom(4);
            controller.userStore.persistMaster();
            controller.cameraState.zoom = 4;
            controller.cameraState.latitude = 48.735359;
            controller.cameraState.longitude = 18.944277;
        }
        // moveCamera jumps straight to the position without animating.
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        controller.mapListener = new CameraIdleListener2(controller);
        controller.cameraMoveListener = new CameraTargetListener(controller);
        UiSettings uiSettings = controller.mapboxMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setCompassEnabled(false);
        controller.mapboxMap.addOnCameraMoveListener(controller.cameraMoveListener);
        controller.mapboxMap.addOnCameraIdleListener(controller.mapListener);
        controller.mapboxMap.addOnMapLongClickListener(new MapClickListener(controller));
        // The activity is told only after the listeners are registered.
        controller.activity.updateUsersList();
        controller.activity.hideLocateButton();
    }
}
