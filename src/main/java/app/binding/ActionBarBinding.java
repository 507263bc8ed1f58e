/*
 * Holds final references to an action bar's area view, confirm button and title so callers reach
 * them directly; a concrete subclass supplies the views through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionBarBinding extends ViewDataBinding {
    // Field variables.
    public final View actionArea;
    public final MaterialButton confirmButton;
    public final TextView titleView;
    // Constructor.
    public ActionBarBinding(Object _bindingComponent, View _root, View actionArea, MaterialButton confirmButton, TextView titleView) {
        // Passing 0 gives ViewDataBinding no observable local fields to watch.
        super(_bindingComponent, _root, 0);
        this.actionArea = actionArea;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
    }
}
