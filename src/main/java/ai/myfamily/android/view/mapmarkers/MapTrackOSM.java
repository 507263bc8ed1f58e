/*
 * An OSM overlay item for one track point, with an empty title and snippet and the recorded
 * location attached.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.Location;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class MapTrackOSM extends OverlayItem {
    public Location location;

    public MapTrackOSM(GeoPoint geoPoint) {
        super("", "", geoPoint);
    }
}
