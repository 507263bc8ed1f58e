/*
 * An OSM overlay item that carries its place and renders its own marker drawable from the place's
 * avatar or logo. a and b both rebuild the pin with MapItem.createAvatarPlaceMarker and store the
 * bitmap in the inherited mMarker field, which the item uses as its marker drawable.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.Place;
import app.image.ImageLoadListener;

import app.common.NotificationHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;


import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class MapPlaceOSM extends OverlayItem {
    public final Place place;
    public ImageLoadListener imageLoader;
    public Context context;

    public MapPlaceOSM(Place place, GeoPoint geoPoint) {
        // Title and snippet are empty, so only the point and the place identify the item.
        super("", "", geoPoint);
        this.place = place;
    }

    /**
     * context and imageLoader must be set before this call; on failure the error is logged and
     * mMarker keeps its last value.
     */
    public final void a() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            mMarker = new BitmapDrawable(context.getResources(), MapItem.toBitmap(relativeLayout));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPlaceOSM", e);
        }
    }

    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            mMarker = new BitmapDrawable(context.getResources(), MapItem.toBitmap(relativeLayout));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPlaceOSM", e);
        }
    }
}
