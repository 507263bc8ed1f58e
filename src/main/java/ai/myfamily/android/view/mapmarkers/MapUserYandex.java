/*
 * Pairs a Yandex placemark with a user and redraws its icon from MapItem.createUserMarker, passing
 * heading as the camera heading in degrees. a and b both call updateIcon, which also sets the icon
 * anchor as fractions of the bitmap's width and height, measured from its top-left corner.
 */
package ai.myfamily.android.view.mapmarkers;

import ai.myfamily.android.core.model.User;
import app.util2.AppUtils;
import app.image.ImageLoadListener;

import app.common.NotificationHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.RelativeLayout;

import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.image.ImageProvider;

public class MapUserYandex {
    public User user;
    public Context context;
    public ImageLoadListener imageLoader;
    public float heading;
    public PlacemarkMapObject mapObject;

    public final void a() {
        updateIcon();
    }

    public final void b() {
        updateIcon();
    }

    public final void updateIcon() {
        // Any exception while building or setting the icon is logged and leaves the placemark
        // unchanged.
        try {
            RelativeLayout relativeLayout = MapItem.createUserMarker(context, user, imageLoader, heading);
            // The fallback anchor (0, 1) is the bottom-left corner, used when the bitmap is
            // missing or has no size.
            float xDimensionFrac = 0;
            float yDimensionFrac = 1;

            Bitmap bitmap = MapItem.toBitmap(relativeLayout);
            // Anchor the icon 9dp in from its bottom-left corner
            if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                // Example: a 120 by 150 px bitmap at 3x density gives 27px, so x = 27/120 = 0.225
                // and y = 1 - 27/150 = 0.82.
                xDimensionFrac = (float) AppUtils.dpToPx(context, 9) / bitmap.getWidth();
                yDimensionFrac = 1 - (float) AppUtils.dpToPx(context, 9) / bitmap.getHeight();
            }

            IconStyle style = new IconStyle();
            style.setAnchor(new PointF(xDimensionFrac, yDimensionFrac));
            mapObject.setIcon(ImageProvider.fromBitmap(bitmap), style);
        } catch (Exception e) {
            NotificationHelper.logWarning("MapUserYandex", e);
        }
    }
}
