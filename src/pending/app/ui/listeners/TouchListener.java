package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.h2_2;

import ck.a_2;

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
                        // On ACTION_DOWN, any pending postCreateRunnable is removed first, so only
                        // one is ever queued 3000 ms ahead. The case then falls through to break.
                        case 0:
                            FullscreenImageActivity fullscreenImageActivity  = (FullscreenImageActivity) this.target;
                            int none = FullscreenImageActivity.NONE;
                            Handler handler = fullscreenImageActivity.handler;
                            FullscreenRunnable fullscreenRunnable = fullscreenImageActivity.postCreateRunnable;
                            handler.removeCallbacks(fullscreenRunnable);
                            handler.postDelayed(fullscreenRunnable, (long)3000);
                        case 2:
                        default:
                            break;
                        // ACTION_UP calls performClick so click handling and accessibility still
                        // see the tap.
                        case 1:
                            v.performClick();
                    }

                    // Returning false leaves the event to the view's other handlers.
                    result = false;
                    break outer;
                case 1:
                    switch(event.getAction()) {
                        case 0:
                            h2_2 h2Window = (h2_2) this.target;
                            int x = (int)event.getX();
                            int y = (int)event.getY();
                            PopupWindow popup = h2Window.O;
                            // Touch down inside the showing popup
                            if (popup == null || !popup.isShowing() || x < 0 || x >= h2Window.O.getWidth() || y < 0 || y >= h2Window.O.getHeight()) {
                                break;
                            }

                            // ACTION_UP removes G, so G runs only when the touch is held 250 ms
                            // without lifting.
                            h2Window.K.postDelayed(h2Window.G, 250L);
                            break;
                        case 1:
                            ((h2_2)this.target).K.removeCallbacks(((h2_2)this.target).G);
                        default:
                            break;
                    }

                    result = false;
                    break outer;
                default:
                    if (event.getAction() == 1) {
                        ((a_2)this.target).a();
                    }

                    // This kind consumes every event, and calls a() only on ACTION_UP.
                    result = true;
            }
        }

        return result;
    }
}
