package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.view.activities.map.MapActivityHolder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.squareup.picasso.Target;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * osmdroid item for a user. heading is the camera heading in degrees, and all fields must be set
 * before the icon is built.
 */
public class MapUserOSM extends OverlayItem implements Target {

    public OldUser user;
    public Context context;
    public MapActivityHolder imageLoader;
    public float heading;

    public MapUserOSM(GeoPoint geoPoint) {
        super(geoPoint);
    }

    @Override
    public final void a() {
        updateIcon();
    }

    @Override
    public final void b() {
        updateIcon();
    }

    /**
     * mMarker is a bitmap snapshot, so rebuild it after user or heading changes. Exceptions are
     * logged and the old drawable stays.
     */
    public final void updateIcon() {
        try {
            RelativeLayout relativeLayout = MapItem.createUserMarker(context, user, imageLoader, heading);
            mMarker = new BitmapDrawable(context.getResources(), MapItem.toBitmap(relativeLayout));
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
