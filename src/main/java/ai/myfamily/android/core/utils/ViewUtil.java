package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.utils.concurrent.SettableFuture;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ViewUtil {

    /**
     * Causes the {@link View} to fade in.
     */
    public static void fadeIn(@NonNull final View view) {
        final Animation anim = new AlphaAnimation(0.0F, 1.0F);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.setDuration(150);

        // A view that is already VISIBLE and not animating is left as it is.
        if (view.getVisibility() != View.VISIBLE || view.getAnimation() != null) {
            // Cancels any running animation first, so the fade starts from alpha 0. Its listener
            // is dropped first, or a fade out's end would still hide the view afterwards.
            if (view.getAnimation() != null) view.getAnimation().setAnimationListener(null);
            view.clearAnimation();
            anim.reset();

            anim.setStartTime(0);

            view.setVisibility(View.VISIBLE);
            view.startAnimation(anim);
        }
    }

    /**
     * Causes the {@link View} to fade out.
     */
    public static void fadeOut(@NonNull final View view) {
        final Animation anim = new AlphaAnimation(1.0F, 0.0F);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.setDuration(150);

        final SettableFuture<Boolean> future = new SettableFuture<>();

        // Only INVISIBLE skips the fade. A GONE view is animated and ends up INVISIBLE.
        if (view.getVisibility() == View.INVISIBLE) {
            future.complete(true);
            return;
        }

        view.clearAnimation();
        anim.reset();

        anim.setStartTime(0);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the view's layout space.
                view.setVisibility(View.INVISIBLE);
                future.complete(true);
            }
        });

        view.startAnimation(anim);
    }
}
