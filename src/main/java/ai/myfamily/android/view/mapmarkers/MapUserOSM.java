/*
 * An OSM overlay item for a user whose marker drawable is rebuilt from MapItem.createUserMarker. a
 * and b both call updateIcon, which rasterizes the pin and stores it in the inherited mMarker
 * field.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.User;
import app.image.ImageLoadListener;

import app.common.NotificationHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;


import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class MapUserOSM extends OverlayItem {

    public User user;
    public Context context;
    public ImageLoadListener imageLoader;
    /**
     * Camera heading in degrees, used to place the direction pointer on the "master" user's pin.
     */
    public float heading;

    public MapUserOSM(GeoPoint geoPoint) {
        super("", "", geoPoint);
    }

    public final void a() {
        updateIcon();
    }

    public final void b() {
        updateIcon();
    }

    public final void updateIcon() {
        // Any error is logged and mMarker keeps its previous drawable.
        try {
            RelativeLayout relativeLayout = MapItem.createUserMarker(context, user, imageLoader, heading);
            mMarker = new BitmapDrawable(context.getResources(), MapItem.toBitmap(relativeLayout));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapUserOSM", e);
        }
    }
}
