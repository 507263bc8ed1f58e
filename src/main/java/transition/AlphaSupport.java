/*
 * Wraps View transition-alpha access with a fallback. The first NoSuchMethodError clears a static
 * flag that every instance and subclass shares, and from then on each call goes straight to plain
 * alpha.
 */
package transition;

import android.view.View;

import androidx.annotation.NonNull;

import compat.ViewSupportBase;

public abstract class AlphaSupport extends ViewSupportBase {
    public static boolean transitionAlphaSupported = true;

    public AlphaSupport() {
        super(1);
    }

    public float getTransitionAlpha(@NonNull View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        // Reached both after a caught error and on every later call once the flag is false.
        return view.getAlpha();
    }

    public void setTransitionAlpha(@NonNull View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }
}
