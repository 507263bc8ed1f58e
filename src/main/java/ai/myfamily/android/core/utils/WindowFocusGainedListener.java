/*
 * Window focus listener that does nothing when focus is lost and acts only when the window gains
 * focus.
 */
package ai.myfamily.android.core.utils;

import android.view.ViewTreeObserver;

class WindowFocusGainedListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // gaining focus ends in a NullPointerException
            throw null;
        }
    }
}
