/*
 * Abstract base binding that holds three views of an action-button layout in public final fields,
 * each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public final ImageView icon;
    public final MaterialButton actionButton;
    public final TextView label;

    public ActionButtonBinding(Object bindingComponent, View view, ImageView icon, MaterialButton actionButton, TextView label) {
        // The 0 tells ViewDataBinding that this layout tracks no observable local fields.
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.actionButton = actionButton;
        this.label = label;
    }

}
