package transition;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import views.ViewGroupUtils;

public final class SuppressLayoutListener extends TransitionListenerAdapter {

    public final ViewGroup container;

    /**
     * Set on cancel so that onTransitionEnd does not unsuppress a second time.
     */
    public boolean layoutSuppressed = false;

    public SuppressLayoutListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onTransitionPause() {
        // Pause lets layout run again, and resume suppresses it again.
        ViewGroupUtils.suppressLayout(container, false);
    }

    @Override
    public void onTransitionResume() {
        ViewGroupUtils.suppressLayout(container, true);
    }

    @Override
    public void onTransitionCancel() {
        ViewGroupUtils.suppressLayout(container, false);
        layoutSuppressed = true;
    }

    @Override
    public void onTransitionEnd(@NonNull BaseTransition transition) {
        if (!layoutSuppressed) {
            ViewGroupUtils.suppressLayout(container, false);
        }
        // Detaches itself so it acts only once per transition.
        transition.removeListener(this);
    }
}
