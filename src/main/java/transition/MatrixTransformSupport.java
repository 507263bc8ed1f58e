/*
 * Adds to AlphaSupport the conversion of a Matrix between a view's local and global coordinates,
 * with each direction guarded by its own static flag.
 */
package transition;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class MatrixTransformSupport extends AlphaSupport {

    public static boolean transformToGlobalSupported = true;
    public static boolean transformToLocalSupported = true;

    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        if (transformToGlobalSupported) {
            try {
                // The View call rewrites matrix in place. Once a missing method has cleared the
                // flag, the caller's matrix is left unchanged.
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                transformToGlobalSupported = false;
            }
        }
    }

    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        if (transformToLocalSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                transformToLocalSupported = false;
            }
        }
    }
}
