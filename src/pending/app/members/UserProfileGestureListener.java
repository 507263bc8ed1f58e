package app.members;

import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import touch.MapTouchState;

import gestures.LongPressTarget;

import nav.FragmentNavigator;

/**
 * type selects the behaviour and fixes what target must be: 0 takes a UserProfileFragment, 1 a
 * LongPressTarget and 2 a MapTouchState. A mismatched pair throws on the cast.
 */
public final class UserProfileGestureListener extends GestureDetector.SimpleOnGestureListener {
    public int type;
    public final Object target;

    public UserProfileGestureListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public UserProfileGestureListener(UserProfileFragment fragment) {
        this(fragment, 0);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        switch (this.type) {
            case 2:
                // Only the down event of the double tap records the touch start; move and up
                // events are just consumed.
                if (motionEvent.getActionMasked() == 0) {
                    MapTouchState mapTouchState = (MapTouchState) this.target;
                    mapTouchState.touchActive = true;
                    mapTouchState.touchStart = new PointF(motionEvent.getX(), motionEvent.getY());
                }
                return true;
            default:
                return super.onDoubleTapEvent(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        switch (this.type) {
            // Returning true claims the gesture, so that later events, including the fling, are
            // reported.
            case 0:
                return true;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // This is a leftward swipe: more than 130 px from right to left, at most 300 px of
                // vertical drift and over 200 px/s. For example, x going from 500 to 300 moves 200
                // px and qualifies. It returns false even after navigating up.
                if (startEvent != null && endEvent != null && !(Math.abs(startEvent.getY() - endEvent.getY()) > 300.0f) && startEvent.getX() - endEvent.getX() > 130.0f && Math.abs(velocityX) > 200.0f) {
                    FragmentNavigator.findForView(((UserProfileFragment) obj).binding.profileRoot).navigateUp();
                    return false;
                }
                return false;
            case 1:
                // Long-press targets ignore flings.
                return false;
            default:
                return super.onFling(startEvent, endEvent, velocityX, velocityY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.type) {
            case 1:
                LongPressTarget longPressTarget = (LongPressTarget) this.target;
                View.OnLongClickListener onLongClickListener = longPressTarget.longClickListener;
                // With no listener set, a long press does nothing.
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(longPressTarget.view);
                    return;
                }
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }
}
