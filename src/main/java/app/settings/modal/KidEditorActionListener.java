/*
 * Routes the keyboard's Done action from the text fields of three modal screens to each screen's
 * submit method. The constructor's mode names the fragment type: 0 leaves child mode by password,
 * 1 submits child mode, and any other value turns the PIN off. The fragment is cast to that type,
 * so a wrong mode makes the cast throw. Other editor actions do nothing. Every branch returns
 * false, so the event is not marked as consumed.
 */
package app.settings.modal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class KidEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final Fragment fragment;

    public KidEditorActionListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Fragment f = this.fragment;
        switch (mode) {
            case 0:  {
                KidOffFragment kidOff = (KidOffFragment) f;
                // Only IME_ACTION_DONE triggers the check; a hardware Enter with another action id
                // is ignored.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    kidOff.checkPassword();
                }
                return false;
            }
            case 1:  {
                KidOnFragment kidOn = (KidOnFragment) f;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    kidOn.submitChildMode();
                }
                return false;
            }
            default:  {
                PinOffFragment pinOff = (PinOffFragment) f;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    pinOff.disablePin();
                }
                return false;
            }
        }
    }
}
