package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.view.activities.map.MapActivityHolder;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Target;

/**
 * Keeps a Google marker's place icon current. All fields must be set before either callback runs.
 */
public class MapPlaceGoogle implements Target {
    public Marker marker;
    public Place place;
    public MapActivityHolder imageLoader;
    public Context context;

    @Override
    public final void a() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    @Override
    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
