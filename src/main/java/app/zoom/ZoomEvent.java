/*
 * Carries an osmdroid MapView and a zoom level as an immutable pair; toString prints both fields.
 */
package app.zoom;

import org.osmdroid.views.MapView;

public final class ZoomEvent {

    public final MapView source;

    public final double zoomLevel;

    public ZoomEvent(final MapView source, final double zoomLevel) {
        this.source = source;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public String toString() {
        return "ZoomEvent [source=" + source + ", zoomLevel=" + zoomLevel + "]";
    }
}
