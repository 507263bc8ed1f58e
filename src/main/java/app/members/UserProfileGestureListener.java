/*
 * Handles gestures on a profile view, with the behaviour chosen by the type code. For type 0,
 * onDown returns true so the detector keeps tracking the touch and can report flings, and onFling
 * pops the navigation stack. Any other type defers to the base listener.
 */
package app.members;

import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.navigation.Navigation;

/**
 * type 0 takes a UserProfileFragment: a leftward swipe on the profile goes back.
 */
public final class UserProfileGestureListener extends GestureDetector.SimpleOnGestureListener {
    public int type;
    /**
     * For type 0 this must be a UserProfileFragment, because onFling casts it.
     */
    public final Object target;

    public UserProfileGestureListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public UserProfileGestureListener(UserProfileFragment fragment) {
        this(fragment, 0);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        switch (this.type) {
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
                // A fling goes back only if vertical drift is at most 300, leftward travel is over
                // 130, and horizontal speed is over 200. For example, x 500 to 300 with y drift 50
                // and velocityX -800 passes; x 500 to 400 fails.
                if (startEvent != null && endEvent != null && !(Math.abs(startEvent.getY() - endEvent.getY()) > 300.0f) && startEvent.getX() - endEvent.getX() > 130.0f && Math.abs(velocityX) > 200.0f) {
                    Navigation.findNavController(((UserProfileFragment) obj).binding.getRoot()).navigateUp();
                    // False is returned even after navigating, so the fling is reported as not
                    // consumed.
                    return false;
                }
                return false;
            default:
                return super.onFling(startEvent, endEvent, velocityX, velocityY);
        }
    }
}
