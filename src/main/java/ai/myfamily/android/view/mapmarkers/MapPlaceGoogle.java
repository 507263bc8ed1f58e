/*
 * Keeps a Google Maps marker together with the place it shows and redraws the marker's icon from
 * the place's avatar or logo. a and b do the same work: they build the pin with
 * MapItem.createAvatarPlaceMarker, rasterize it and set it as the icon.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.Place;
import app.image.ImageLoadListener;

import app.common.NotificationHelper;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public class MapPlaceGoogle {
    public Marker marker;
    public Place place;
    public ImageLoadListener imageLoader;
    public Context context;

    public final void a() {
        // context, place, imageLoader and marker must all be set first; any failure is logged and
        // the previous icon stays.
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPlaceGoogle", e);
        }
    }

    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPlaceGoogle", e);
        }
    }
}
