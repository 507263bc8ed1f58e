package app.map;

import ai.myfamily.android.core.model.Location;

import ai.myfamily.android.view.mapmarkers.MapTrackOSM;
import ai.myfamily.android.view.mapmarkers.OSMInfoWindowTrack;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * kind 0 opens a track info window on a MapFragment3. target and arg1 to arg3 must have the types
 * that branch casts to, or run throws ClassCastException.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DeferredTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch(kind) {
            case 0: {
                MapFragment3 fragment = (MapFragment3)target;
                MapTrackOSM task = (MapTrackOSM)arg1;
                Location location = (Location)arg2;
                GeoPoint point = (GeoPoint)arg3;

                // The result is unused; requireContext below throws if the fragment is detached.
                fragment.getContext();
                Location taskLocation = task.location;
                String address = app.util2.AppUtils.getAddressOrDefault(fragment.requireContext(), location.getAddress());
                MapView zoomSource = fragment.mapView;
                // Replaces any previous locationInfoWindow, then opens the new window at point.
                fragment.locationInfoWindow = new OSMInfoWindowTrack(taskLocation, address, zoomSource);
                fragment.locationInfoWindow.open(null, point, 0, 0);
                return;
            }
            default:
                break;
        }
    }
}
