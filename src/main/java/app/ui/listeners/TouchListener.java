/*
 * For kind 0 on the fullscreen image screen, restarts the activity's delayed postCreateRunnable on
 * each finger down and forwards finger up as a click. It always returns false, so the event is not
 * consumed and the view's own handling still runs.
 */
package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result;
        outer: {
            switch (this.kind) {
                case 0:
                    switch(event.getAction()) {
                        // ACTION_DOWN removes any pending run before posting a new one 3000 ms
                        // later, so the timer restarts from the latest touch instead of stacking,
                        // then falls through to the break.
                        case 0:
                            FullscreenImageActivity fullscreenImageActivity  = (FullscreenImageActivity) this.target;
                            Handler handler = fullscreenImageActivity.handler;
                            FullscreenRunnable fullscreenRunnable = fullscreenImageActivity.postCreateRunnable;
                            handler.removeCallbacks(fullscreenRunnable);
                            handler.postDelayed(fullscreenRunnable, (long)3000);
                        case 2:
                        default:
                            break;
                        // ACTION_UP calls performClick so the view's click listeners receive the
                        // tap.
                        case 1:
                            v.performClick();
                    }

                    result = false;
                    break outer;
                default:
                    result = false;
            }
        }

        return result;
    }
}
