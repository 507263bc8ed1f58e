/*
 * Final implementation that calls each View method directly, with no try/catch and no check of the
 * static support flags of its parents. Any NoSuchMethodError from these calls therefore reaches
 * the caller instead of switching to a fallback.
 */
package transition;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

public final class ViewTransitionImpl extends VisibilitySupport {

    @Override
    public void setTransitionVisibility(@NonNull View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public float getTransitionAlpha(@NonNull View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    /**
     * Unlike LayoutBoundsSupport, this always applies the bounds.
     */
    @Override
    public void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
