/*
 * For kind 0, each touch on the view goes to the profile fragment's panel controller, and that
 * controller's return value says whether the touch was consumed. Other kinds consume nothing.
 */
package app.members;

import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.view.MotionEvent;
import android.view.View;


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
                return ((UserProfileFragment) target).panelController.onTouchEvent(motionEvent);
            default:
                // Returning false lets the view handle the touch in its usual way.
                return false;
        }
    }
}
