/*
 * Keeps overlayView in the scene root's overlay in step with the transition. Pausing takes it out,
 * resuming puts it back or cancels the owner, and ending clears ghostView's save_overlay_view tag,
 * removes the overlay view and unregisters the listener. Each step reaches the overlay through a
 * new FragmentHolder built around sceneRoot.
 */
package transition;

import ai.myfamily.android.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.annotation.NonNull;

import wrapper.FragmentHolder;

public final class OverlayListener extends TransitionListenerAdapter {

    public final FadeTransition owner;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View ghostView;

    public OverlayListener(FadeTransition owner, ViewGroup sceneRoot, View overlayView,
                    View ghostView) {
        this.owner = owner;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.ghostView = ghostView;
    }

    @Override
    public void onTransitionPause() {
        FragmentHolder fragmentHolder = new FragmentHolder(sceneRoot);
        ((ViewGroupOverlay) fragmentHolder.overlay).remove(overlayView);
    }

    @Override
    public void onTransitionResume() {
        // A null parent means the pause detached the view, so it is added back. If it still has a
        // parent, the owning FadeTransition is cancelled instead of re-adding it.
        if (overlayView.getParent() == null) {
            FragmentHolder fragmentHolder = new FragmentHolder(sceneRoot);
            ((ViewGroupOverlay) fragmentHolder.overlay).add(overlayView);
        } else {
            owner.cancel();
        }
    }

    @Override
    public void onTransitionEnd(@NonNull BaseTransition transition) {
        ghostView.setTag(R.id.save_overlay_view, null);
        FragmentHolder fragmentHolder = new FragmentHolder(sceneRoot);
        ((ViewGroupOverlay) fragmentHolder.overlay).remove(overlayView);
        transition.removeListener(this);
    }
}
