package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.core.utils.logging.Log;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Target;

/**
 * Keeps a Google marker's promo icon current. All fields must be set before either callback runs.
 */
public class MapPromoPlaceGoogle implements Target {
    public Marker marker;
    public PromoPlace promoPlace;
    public Context context;

    @Override
    public final void a() {
        try {
            RelativeLayout relativeLayout = MapItem.createPromoPlaceMarker(context, promoPlace);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    @Override
    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createPromoPlaceMarker(context, promoPlace);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
