package app.map;

/** Camera-idle listener storing the map's zoom in the camera state and the master settings. */
public final class CameraIdleListener implements g7.b_2 {
    public final CameraIdleHolder holder;

    public CameraIdleListener(CameraIdleHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCameraIdle() {
        MapKitFragment frag = this.holder.fragment;
        float f = frag.mapController.e().b;
        int i = (int) f;
        frag.cameraState.zoom = i;
        frag.dataStore.getMaster().setCurrentZoom(i);
        frag.dataStore.persistMaster();
    }
}
