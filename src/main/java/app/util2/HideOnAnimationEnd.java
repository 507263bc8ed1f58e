/*
 * Animation listener that hides a view when its animation ends and then completes a CallbackFuture
 * with true.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;

import app.concurrent2.CallbackFuture;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final View view;
    public final int visibility;
    public final CallbackFuture callback;

    public HideOnAnimationEnd(View view, CallbackFuture callback) {
        this.view = view;
        // The target visibility is fixed to INVISIBLE by this constructor, so the view keeps its
        // layout space after hiding.
        this.visibility = View.INVISIBLE;
        this.callback = callback;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is hidden before the future completes, so anything waiting on the callback sees
        // the view already invisible.
        view.setVisibility(visibility);
        callback.complete(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
