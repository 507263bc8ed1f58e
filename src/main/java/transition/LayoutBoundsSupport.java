/*
 * Sets all four layout edges of a view in one call when the platform method exists. After the
 * first NoSuchMethodError the static flag stays false, and every later call does nothing.
 */
package transition;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LayoutBoundsSupport extends MatrixTransformSupport {

    public static boolean leftTopRightBottomSupported = true;

    public void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        if (leftTopRightBottomSupported) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                leftTopRightBottomSupported = false;
            }
        }
    }
}
