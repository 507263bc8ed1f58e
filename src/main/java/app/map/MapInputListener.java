/*
 * Forwards a long press on the MapKit map to the host activity as an add-place request at the
 * pressed coordinates, reaching the activity through the load listener's fragment; plain taps are
 * ignored.
 */
package app.map;

import android.util.Log;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;

import app.common.NotificationHelper;

public final class MapInputListener implements InputListener {

    public final MapLoadListener loadListener;

    public MapInputListener(MapLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public final void onMapLongTap(Map map, Point point) {
        NotificationHelper.log(Log.DEBUG, "b0", "onMapLongTap: ");
        this.loadListener.fragment.activity.onAddPlaceClick(point.getLatitude(), point.getLongitude());
    }

    @Override
    public final void onMapTap(Map map, Point point) {
    }
}
