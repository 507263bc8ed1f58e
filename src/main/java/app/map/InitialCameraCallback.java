package app.map;

import android.view.View;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public final class InitialCameraCallback implements MapView.OnFirstLayoutListener {
    public final MapFragment3 fragment;

    public InitialCameraCallback(MapFragment3 fragment) {
        this.fragment = fragment;
    }

    /**
     * Picks the first camera center in priority order: promoPlaceMarker's place at zoom 16, then the
     * saved map state, then the master's last location, then a fixed default at zoom 4. A
     * coordinate of exactly 0.0 counts as unknown, so positions on the equator or prime meridian
     * fall through to the next option.
     */
    @Override
    public final void onFirstLayout(View v, int left, int top, int right, int bottom) {
        MapFragment3 fragment = this.fragment;
        fragment.activity.applyIntentLocation();
        GeoPoint center;
        if (fragment.promoPlaceMarker != null) {
            center = new GeoPoint(fragment.promoPlaceMarker.place.getLat(), fragment.promoPlaceMarker.place.getLng());
            fragment.mapController.setZoom(16.0D);
        } else if (fragment.mapState.latitude != 0.0D && fragment.mapState.longitude != 0.0D) {
            center = new GeoPoint(fragment.mapState.latitude, fragment.mapState.longitude);
            fragment.mapController.setZoom((double) fragment.mapState.zoom);
        } else if (fragment.masterViewModel.getMaster().getLastLocation() != null && fragment.masterViewModel.getMaster().getLastLocation().getLat() != 0.0D && fragment.masterViewModel.getMaster().getLastLocation().getLng() != 0.0D) {
            fragment.mapController.setZoom((double) fragment.mapState.zoom);
            center = new GeoPoint(fragment.masterViewModel.getMaster().getLastLocation().getLat(), fragment.masterViewModel.getMaster().getLastLocation().getLng());
        } else {
            // no known position yet: fall back to a fixed default view
            center = new GeoPoint(48.735359D, 18.944277D);
            fragment.mapController.setZoom(4.0D);
            // The default is stored in both the master and mapState, so a later call can take the
            // saved-state branch.
            fragment.masterViewModel.getMaster().setCurrentZoom(4);
            fragment.masterViewModel.persistMaster();
            fragment.mapState.zoom = 4;
            fragment.mapState.latitude = 48.735359D;
            fragment.mapState.longitude = 18.944277D;
        }

        fragment.mapController.setCenter(center);
        // Users and places are shown only after the camera has its center.
        fragment.activity.updateUsersList();
        fragment.activity.observePlaces();
        fragment.activity.hideLocateButton();
    }
}
