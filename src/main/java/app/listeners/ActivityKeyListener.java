/*
 * Routes Enter key-down presses from a view to one of six actions, picked by the integer type
 * fixed at construction: types 0 to 4 each expect a fixed host class, and every other value takes
 * the default branch, which expects a SettingsFragment. The target is stored as a plain Object and
 * cast only when Enter arrives, so a type that doesn't match its target shows up as a
 * ClassCastException at key time, not at construction. Returning true consumes the event; any
 * other key or action returns false, so the view's own handling continues.
 */
package app.listeners;

import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;
import ai.myfamily.android.view.fragments.settings.SettingsFragment;

import android.view.KeyEvent;
import android.view.View;

import app.base.BaseActivity;
import app.group.ui.GroupAddFragment;
import app.group.ui.GroupManageFragment;

public final class ActivityKeyListener implements View.OnKeyListener {

    /**
     * Never changes after construction; type 5, negative values and anything above all share the
     * default branch.
     */
    public final int type;

    public ActivityKeyListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Must be an instance of the class its type expects; nothing checks this until Enter is
     * pressed.
     */
    public final Object target;

    // Every variant reacts only to the Enter key on key down.
    @Override
    public final boolean onKey(View _view, int _keyCode, KeyEvent _keyEvent) {
        // Starts true and is cleared only on a non-matching event, so each branch returns whether
        // it acted.
        boolean handled = true;
        switch(this.type) {
            case 0:
                // Auto-repeat while Enter is held also arrives as ACTION_DOWN, so the action can
                // run more than once.
                if (_keyEvent.getAction() == KeyEvent.ACTION_DOWN && _keyCode == KeyEvent.KEYCODE_ENTER) {
                    FirstGroupActivity activity = (FirstGroupActivity) this.target;
                    activity.saveGroupName();
                } else {
                    handled = false;
                }
                return handled;
            case 1:
                if (_keyEvent.getAction() == KeyEvent.ACTION_DOWN && _keyCode == KeyEvent.KEYCODE_ENTER) {
                    WelcomeActivity activity = (WelcomeActivity) this.target;
                    activity.saveName();
                } else {
                    handled = false;
                }
                return handled;
            case 2:
                if (_keyEvent.getAction() == KeyEvent.ACTION_DOWN && _keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((BaseActivity) ((GroupAddFragment) this.target).requireActivity()).hideKeyboard(_view);
                } else {
                    handled = false;
                }
                return handled;
            case 3:
                if (_keyEvent.getAction() == KeyEvent.ACTION_DOWN && _keyCode == KeyEvent.KEYCODE_ENTER) {
                    GroupManageFragment fragment = (GroupManageFragment) this.target;
                    fragment.saveName();
                } else {
                    handled = false;
                }
                return handled;
            case 4:
                if (_keyEvent.getAction() == KeyEvent.ACTION_DOWN && _keyCode == KeyEvent.KEYCODE_ENTER) {
                    AddEditPlaceFragment fragment = (AddEditPlaceFragment) this.target;
                    fragment.finishNameEdit();
                } else {
                    handled = false;
                }
                return handled;
            default:
                // Reached for every type not matched above, including negative values.
                if (_keyEvent.getAction() == KeyEvent.ACTION_DOWN && _keyCode == KeyEvent.KEYCODE_ENTER) {
                    SettingsFragment fragment = (SettingsFragment) this.target;
                    fragment.saveName();
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
