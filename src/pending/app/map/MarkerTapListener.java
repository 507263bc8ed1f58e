package app.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;

import map.overlay.PlaceMarker;
import map.overlay.PromoMarker;
import map.overlay.YandexUserIcon;
import app.common.NotificationHelper;

public final class MarkerTapListener implements MapObjectTapListener {

    public final MapFragment fragment;

    public MarkerTapListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Centres the camera on the tapped point at the current zoom. It then looks for the marker
     * among users, then places, then promos. The first match wins and returning true consumes the
     * tap. False means no known marker matched.
     */
    @Override
    public final boolean onMapObjectTap(MapObject icon, Point point) {
        int i = MapFragment.NO_FLAGS;
        MapFragment r = this.fragment;
        // Throws at once if the fragment reference is null.
        r.getClass();
        NotificationHelper.log(3, "b0", "Нажали на маркер яндекса");
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        float zoom = r.cameraState.zoom;
        r.moveCameraToPoint(lat, lng, zoom, 0f);

        for (Object obj : r.masterItems) {
            if (obj instanceof YandexUserIcon) {
                YandexUserIcon icon2 = ((YandexUserIcon) obj);
                // Matches on the map object held by the icon, not on position.
                if (icon.equals(icon2.marker)) {
                    r.activity.showUser(icon2.user);
                    return true;
                }
            }
        }

        for (Object obj2 : r.pendingItems) {
            if (obj2 instanceof PlaceMarker) {
                PlaceMarker icon3 = (PlaceMarker) obj2;
                if (icon.equals(icon3.marker)) {
                    r.activity.showPlace(icon3.place);
                    return true;
                }
            }
        }

        for (Object obj3 : r.trackedItems) {
            if (obj3 instanceof PromoMarker) {
                PromoMarker icon4 = (PromoMarker) obj3;
                if (icon.equals(icon4.marker)) {
                    r.activity.showPromoPlace(icon4.promo);
                    return true;
                }
            }
        }
        return false;
    }
}
