/*
 * Pairs a Google Maps marker with a user and redraws its icon from MapItem.createUserMarker. a and
 * b both call updateMarkerIcon, which passes heading as the camera heading in degrees so the
 * direction pointer turns with the map.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.User;
import app.image.ImageLoadListener;

import app.common.NotificationHelper;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public class MapUserGoogle {
    public Marker marker;
    public User user;
    public Context context;
    public ImageLoadListener imageLoader;
    public float heading;

    public final void a() {
        updateMarkerIcon();
    }

    public final void b() {
        updateMarkerIcon();
    }

    public final void updateMarkerIcon() {
        // Errors are logged and leave the old icon in place.
        try {
            RelativeLayout relativeLayout = MapItem.createUserMarker(context, user, imageLoader, heading);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(relativeLayout)));
        } catch (Exception e) {
            NotificationHelper.logWarning("MapUserGoogle", e);
        }
    }
}
