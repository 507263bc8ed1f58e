/*
 * Pairs a Google Maps marker with a promo place and sets the marker's icon to the promo pin built
 * by MapItem.createPromoPlaceMarker. a and b do the same work. context, promoPlace and marker must
 * be set before either runs, and any error is logged with the old icon left in place.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.PromoPlace;

import app.common.NotificationHelper;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public class MapPromoPlaceGoogle {
    public Marker marker;
    public PromoPlace promoPlace;
    public Context context;

    public final void a() {
        try {
            RelativeLayout relativeLayout = MapItem.createPromoPlaceMarker(context, promoPlace);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPromoPlaceGoogle", e);
        }
    }

    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createPromoPlaceMarker(context, promoPlace);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPromoPlaceGoogle", e);
        }
    }
}
