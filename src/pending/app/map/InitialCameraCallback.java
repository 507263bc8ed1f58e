package app.map;

public final class InitialCameraCallback implements mapviews.ReadyListener {
    public final MapFragment3 fragment;

    public InitialCameraCallback(MapFragment3 fragment) {
        this.fragment = fragment;
    }

    /**
     * Picks the first camera center in priority order: mapTypeHolder's place at zoom 16, then the
     * saved map state, then the master's last location, then a fixed default at zoom 4. A
     * coordinate of exactly 0.0 counts as unknown, so positions on the equator or prime meridian
     * fall through to the next option.
     */
    @Override
    public final void onReady() {
        MapFragment3 fragment = this.fragment;
        fragment.activity.prepareMapCentering();
        geo.GeoPoint center;
        if (fragment.mapTypeHolder != null) {
            center = new geo.GeoPoint(fragment.mapTypeHolder.place.getLat(), fragment.mapTypeHolder.place.getLng());
            ((mapviews.MapCameraController)fragment.mapController).setZoom(16.0D);
        } else if (fragment.mapState.latitude != 0.0D && fragment.mapState.longitude != 0.0D) {
            center = new geo.GeoPoint(fragment.mapState.latitude, fragment.mapState.longitude);
            mapapi.MapControl controller = fragment.mapController;
            ((mapviews.MapCameraController)controller).setZoom(fragment.mapState.zoom);
        } else if (fragment.mapAccess.getMaster().getLastLocation() != null && fragment.mapAccess.getMaster().getLastLocation().getLat() != 0.0D && fragment.mapAccess.getMaster().getLastLocation().getLng() != 0.0D) {
            mapapi.MapControl controller = fragment.mapController;
            ((mapviews.MapCameraController)controller).setZoom(fragment.mapState.zoom);
            center = new geo.GeoPoint(fragment.mapAccess.getMaster().getLastLocation().getLat(), fragment.mapAccess.getMaster().getLastLocation().getLng());
        } else {
            // no known position yet: fall back to a fixed default view
            center = new geo.GeoPoint(48.735359D, 18.944277D);
            ((mapviews.MapCameraController)fragment.mapController).setZoom(4.0D);
            // The default is stored in both the master and mapState, so a later call can take the
            // saved-state branch.
            fragment.mapAccess.getMaster().setCurrentZoom(4);
            fragment.mapAccess.persistMaster();
            fragment.mapState.zoom = 4;
            fragment.mapState.latitude = 48.735359D;
            fragment.mapState.longitude = 18.944277D;
        }

        ((mapviews.MapCameraController)fragment.mapController).setCenter(center);
        // Users and places are shown only after the camera has its center.
        fragment.activity.showMapUsers();
        fragment.activity.showMapPlaces();
        fragment.activity.finishMapSetup();
    }
}
