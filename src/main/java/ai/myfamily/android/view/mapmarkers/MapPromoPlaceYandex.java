/*
 * Pairs a Yandex placemark with a promo place and sets its icon from the pin built by
 * MapItem.createPromoPlaceMarker. a and b do the same work. Each needs context, promoPlace and
 * mapObject set, and each logs any error while leaving the current icon in place.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.PromoPlace;

import app.common.NotificationHelper;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.image.ImageProvider;

public class MapPromoPlaceYandex {
    public PlacemarkMapObject mapObject;
    public PromoPlace promoPlace;
    public Context context;

    public final void a() {
        try {
            RelativeLayout relativeLayout = MapItem.createPromoPlaceMarker(context, promoPlace);
            mapObject.setIcon(ImageProvider.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPromoPlaceYandex", e);
        }
    }

    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createPromoPlaceMarker(context, promoPlace);
            mapObject.setIcon(ImageProvider.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPromoPlaceYandex", e);
        }
    }
}
