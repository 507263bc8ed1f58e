package app.map;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;

/**
 * Map events of the OSM fragment: scrolls and zooms store the camera, a long press adds a place
 * there; single taps are left to the overlays.
 */
public final class FragmentListener implements MapListener, MapEventsReceiver {
    public final MapFragment3 fragment;

    public FragmentListener(MapFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onScroll(ScrollEvent event) {
        MapFragment3.saveZoomAndCenter(fragment);
        return false;
    }

    @Override
    public final boolean onZoom(ZoomEvent event) {
        MapFragment3.saveZoomAndCenter(fragment);
        return false;
    }

    @Override
    public final boolean singleTapConfirmedHelper(GeoPoint point) {
        return false;
    }

    @Override
    public final boolean longPressHelper(GeoPoint point) {
        fragment.activity.onAddPlaceClick(point.getLatitude(), point.getLongitude());
        return true;
    }
}
