/*
 * Handles taps on MapKit map objects. It centers the camera on the tapped point at the current
 * zoom, then looks the tapped object up among user, place and promo-place markers and opens the
 * matching detail. Returning true marks the tap as consumed, and false lets MapKit pass it on.
 */
package app.map;

import android.util.Log;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;

import ai.myfamily.android.view.mapmarkers.MapPlaceYandex;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceYandex;
import ai.myfamily.android.view.mapmarkers.MapUserYandex;

import app.common.NotificationHelper;

public final class MarkerTapListener implements MapObjectTapListener {

    public final MapFragment fragment;

    public MarkerTapListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMapObjectTap(MapObject icon, Point point) {
        MapFragment r = this.fragment;
        r.getClass();
        NotificationHelper.log(Log.DEBUG, "b0", "Нажали на маркер яндекса");
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        int zoom = r.cameraState.zoom;
        // The camera moves before any lookup, so it recenters even when the tapped object matches
        // no marker.
        r.moveCameraToPoint(lat, lng, zoom, 0f);

        // Each list is checked only for its own marker type, matched by equality with the marker's
        // MapKit object. The first match wins, so users take precedence over places and places
        // over promo places.
        for (Object obj : r.masterItems) {
            if (obj instanceof MapUserYandex) {
                MapUserYandex icon2 = ((MapUserYandex) obj);
                if (icon.equals(icon2.mapObject)) {
                    r.activity.showUser(icon2.user);
                    return true;
                }
            }
        }

        for (Object obj2 : r.pendingItems) {
            if (obj2 instanceof MapPlaceYandex) {
                MapPlaceYandex icon3 = (MapPlaceYandex) obj2;
                if (icon.equals(icon3.mapObject)) {
                    r.activity.showPlace(icon3.place);
                    return true;
                }
            }
        }

        for (Object obj3 : r.trackedItems) {
            if (obj3 instanceof MapPromoPlaceYandex) {
                MapPromoPlaceYandex icon4 = (MapPromoPlaceYandex) obj3;
                if (icon.equals(icon4.mapObject)) {
                    r.activity.showPromoPlace(icon4.promoPlace);
                    return true;
                }
            }
        }
        return false;
    }
}
