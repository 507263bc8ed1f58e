package app.map;

import com.google.android.gms.maps.GoogleMap;

/** Camera-idle listener storing the map's zoom in the camera state and the master settings. */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final CameraIdleHolder holder;

    public CameraIdleListener(CameraIdleHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCameraIdle() {
        MapKitFragment frag = this.holder.fragment;
        float f = frag.mapController.getCameraPosition().zoom;
        int i = (int) f;
        frag.cameraState.zoom = i;
        frag.dataStore.getMaster().setCurrentZoom(i);
        frag.dataStore.persistMaster();
    }
}
