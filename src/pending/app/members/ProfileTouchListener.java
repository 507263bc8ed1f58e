package app.members;

import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.BindingHolder;
import app.ui.gesture.ActivityHolder;
import app.ui.tap.DoubleTapDetector;

public final class ProfileTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ProfileTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Hands the touch to the profile's gesture detector. Its result decides whether
                // the touch is consumed.
                return ((GestureDetector) ((ActivityHolder) ((BindingHolder) ((UserProfileFragment) target).touchHelper).handler).gestureDetector).onTouchEvent(motionEvent);
            default:
                DoubleTapDetector doubleTapDetector = (DoubleTapDetector) target;
                doubleTapDetector.getClass();
                // Only ACTION_UP (1) counts as a tap.
                if (motionEvent.getAction() == 1) {
                    // A tap more than 300 ms after the previous one starts over.
                    long elapsed = System.currentTimeMillis() - doubleTapDetector.lastTapTime;
                    boolean withinInterval = true;
                    // A negative interval, when the clock moved back, counts as outside the
                    // window.
                    if (elapsed < 0 || elapsed > 300) {
                        withinInterval = false;
                    }
                    if (!withinInterval) {
                        doubleTapDetector.recentTap = false;
                    }
                    // onTap runs before recentTap is set, so it sees whether the previous tap came
                    // within 300 ms.
                    doubleTapDetector.onTap();
                    doubleTapDetector.recentTap = true;
                    doubleTapDetector.lastTapTime = System.currentTimeMillis();
                    // Returns false so the view still handles the event normally.
                    return false;
                }
                return false;
        }
    }
}
