/*
 * Pairs a Yandex placemark with its place and redraws the placemark icon from the place's avatar
 * or logo. a and b both build the pin through MapItem.createAvatarPlaceMarker, rasterize it and
 * pass it to the placemark through ImageProvider, with no icon style given.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.Place;
import app.image.ImageLoadListener;

import app.common.NotificationHelper;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.image.ImageProvider;

public class MapPlaceYandex {
    public PlacemarkMapObject mapObject;
    public Place place;
    public ImageLoadListener imageLoader;
    public Context context;

    public final void a() {
        // Any missing field or drawing error is logged, and the placemark keeps its old icon.
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            mapObject.setIcon(ImageProvider.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPlaceYandex", e);
        }
    }

    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            mapObject.setIcon(ImageProvider.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapPlaceYandex", e);
        }
    }
}
