package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.view.activities.map.MapActivityHolder;

import android.content.Context;
import android.widget.RelativeLayout;

import com.squareup.picasso.Target;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.image.ImageProvider;

/**
 * Keeps a Yandex placemark's place icon current. All fields must be set before either callback
 * runs.
 */
public class MapPlaceYandex implements Target {
    public PlacemarkMapObject mapObject;
    public Place place;
    public MapActivityHolder imageLoader;
    public Context context;

    @Override
    public final void a() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            mapObject.setIcon(ImageProvider.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    @Override
    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            mapObject.setIcon(ImageProvider.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
