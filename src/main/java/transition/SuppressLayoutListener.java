/*
 * Keeps a container's layout suppressed while a transition runs. Pausing lifts suppression and
 * resuming restores it. Cancel lifts it and sets layoutSuppressed, and end lifts it only when no
 * cancel came first, then unregisters the listener.
 */
package transition;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class SuppressLayoutListener extends TransitionListenerAdapter {

    public final ViewGroup container;

    public boolean layoutSuppressed = false;

    public SuppressLayoutListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onTransitionPause(@NonNull Transition transition) {
        container.suppressLayout(false);
    }

    @Override
    public void onTransitionResume(@NonNull Transition transition) {
        container.suppressLayout(true);
    }

    @Override
    public void onTransitionCancel(@NonNull Transition transition) {
        container.suppressLayout(false);
        layoutSuppressed = true;
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        // After a cancel, onTransitionCancel has already unsuppressed the container, so this skips
        // a second call.
        if (!layoutSuppressed) {
            container.suppressLayout(false);
        }
        transition.removeListener(this);
    }
}
