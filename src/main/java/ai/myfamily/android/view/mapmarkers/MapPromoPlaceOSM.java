/*
 * An OSM overlay item for a promo place that draws its marker from the promo pin built by
 * MapItem.createPromoPlaceMarker. a and b both rasterize the pin and store it in the inherited
 * mMarker field.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.PromoPlace;

import app.common.NotificationHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;


import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class MapPromoPlaceOSM extends OverlayItem {
    public PromoPlace promoPlace;
    public Context context;

    public MapPromoPlaceOSM(GeoPoint point) {
        // Title and snippet are empty. promoPlace and context are set after construction and
        // before a or b is called.
        super("", "", point);
    }

    public final void a() {
        try {
            RelativeLayout relativeLayout = MapItem.createPromoPlaceMarker(context, promoPlace);
            // On failure the error is logged and mMarker is left as it was.
            mMarker = new BitmapDrawable(context.getResources(), MapItem.toBitmap(relativeLayout));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPromoPlaceOSM", e);
        }
    }

    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createPromoPlaceMarker(context, promoPlace);
            mMarker = new BitmapDrawable(context.getResources(), MapItem.toBitmap(relativeLayout));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPromoPlaceOSM", e);
        }
    }
}
