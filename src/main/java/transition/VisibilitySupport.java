package transition;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Transition visibility goes through the View method. The static flag turns false after its first
 * NoSuchMethodError, and later calls then do nothing.
 */
public abstract class VisibilitySupport extends LayoutBoundsSupport {

    public static boolean transitionVisibilitySupported = true;

    public void setTransitionVisibility(@NonNull View view, int visibility) {
        if (transitionVisibilitySupported) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                transitionVisibilitySupported = false;
            }
        }
    }
}
