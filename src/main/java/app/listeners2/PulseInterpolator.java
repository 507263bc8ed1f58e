/*
 * Shapes progress into a pulse: output rises linearly to 1 by 0.2, holds until 0.6, then falls to
 * 0 by 0.8, e.g. 0.7 gives 4 − 3.5 = 0.5.
 */
package app.listeners2;

import android.view.animation.Interpolator;

public final class PulseInterpolator implements Interpolator {

    public PulseInterpolator() {
    }

    @Override
    public final float getInterpolation(float f) {
        f *= 5.0f;
        f = f > 1.0f ? 4.0f - f : f;
        return Math.max(0.0f, Math.min(1.0f, f));
    }
}
