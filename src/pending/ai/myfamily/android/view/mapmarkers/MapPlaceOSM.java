package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.view.activities.map.MapActivityHolder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.squareup.picasso.Target;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * osmdroid item whose marker drawable is rebuilt from the place. The place is fixed at
 * construction; context and imageLoader are set later.
 */
public class MapPlaceOSM extends OverlayItem implements Target {
    public final Place place;
    public MapActivityHolder imageLoader;
    public Context context;

    public MapPlaceOSM(Place place, GeoPoint geoPoint) {
        super(geoPoint);
        this.place = place;
    }

    @Override
    public final void a() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            mMarker = new BitmapDrawable(context.getResources(), MapItem.toBitmap(relativeLayout));
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    @Override
    public final void b() {
        try {
            RelativeLayout relativeLayout = MapItem.createAvatarPlaceMarker(context, place, imageLoader);
            mMarker = new BitmapDrawable(context.getResources(), MapItem.toBitmap(relativeLayout));
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
