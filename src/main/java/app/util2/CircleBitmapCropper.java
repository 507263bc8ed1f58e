/*
 * Crops a bitmap to its centred square and draws that square as an anti-aliased circle on a new
 * bitmap of the same config. The input bitmap is recycled on every path, so callers must not use
 * it afterwards.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public final class CircleBitmapCropper {
    public static Bitmap toCircleBitmap(Bitmap originalBitmap) {
        int min = Math.min(originalBitmap.getWidth(), originalBitmap.getHeight());
        // For a 300x200 input, min is 200 and the crop starts at (50, 0).
        Bitmap cropped = Bitmap.createBitmap(originalBitmap, (originalBitmap.getWidth() - min) / 2, (originalBitmap.getHeight() - min) / 2, min, min);
        // If the crop comes back as the input object itself, the later recycle of cropped releases
        // it, so it is recycled only once.
        if (cropped != originalBitmap) {
            originalBitmap.recycle();
        }
        Bitmap circle = Bitmap.createBitmap(min, min, cropped.getConfig());
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new BitmapShader(cropped, tileMode, tileMode));
        paint.setAntiAlias(true);
        float radius = min / 2.0f;
        canvas.drawCircle(radius, radius, radius, paint);
        cropped.recycle();
        return circle;
    }
}
