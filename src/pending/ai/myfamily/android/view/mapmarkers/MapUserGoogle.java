package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.view.activities.map.MapActivityHolder;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Target;

/**
 * Google marker for a user. heading is the camera heading in degrees, passed on to
 * createUserMarker.
 */
public class MapUserGoogle implements Target {
    public Marker marker;
    public OldUser user;
    public Context context;
    public MapActivityHolder imageLoader;
    public float heading;

    @Override
    public final void a() {
        updateMarkerIcon();
    }

    @Override
    public final void b() {
        updateMarkerIcon();
    }

    /**
     * The icon is a bitmap snapshot, so call this again after user or heading changes. Exceptions
     * are logged and the old icon stays.
     */
    public final void updateMarkerIcon() {
        try {
            RelativeLayout relativeLayout = MapItem.createUserMarker(context, user, imageLoader, heading);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
