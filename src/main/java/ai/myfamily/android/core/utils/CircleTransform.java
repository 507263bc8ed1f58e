/*
 * Picasso transformation that cuts the centred square out of a bitmap and paints only its
 * inscribed circle onto a new bitmap of that size, leaving the corners unpainted.
 */
package ai.myfamily.android.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = source.getWidth();
        int targetHeight = source.getHeight();
        int targetSize = Math.min(targetWidth, targetHeight);
        // Centred crop, for example a 200x100 source gives a size of 100 and a left offset of (200
        // - 100) / 2 = 50 with a top offset of 0.
        Bitmap targetSquare =
                Bitmap.createBitmap(
                        source,
                        (targetWidth - targetSize) / 2,
                        (targetHeight - targetSize) / 2,
                        targetSize,
                        targetSize);
        // createBitmap may return the source itself when the crop covers the whole bitmap, so the
        // source is recycled only when a distinct copy exists; Picasso expects the input to be
        // recycled when a new bitmap is returned.
        if (targetSquare != source) {
            source.recycle();
        }

        Bitmap targetBitmap = Bitmap.createBitmap(targetSize, targetSize, source.getConfig());

        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        // CLAMP tiling maps the square one to one onto the canvas, and the circle centred at (r,
        // r) with radius r fills exactly the inscribed disc.
        BitmapShader shader = new BitmapShader(targetSquare, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = targetSize / 2f;
        canvas.drawCircle(r, r, r, paint);

        targetSquare.recycle();
        return targetBitmap;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key, so circled results are cached apart from the
        // plain image.
        return "circle";
    }
}
