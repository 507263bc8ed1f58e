/*
 * Holds final references to a dialog's title, save button and three radio buttons, and exposes a
 * shared default choice constant.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ChoiceDialogBinding extends ViewDataBinding {
    /**
     * Assigned once, to 0, in the static block below; being static final it cannot change
     * afterwards.
     */
    public static final int defaultChoice;
    // Field variables.
    public final TextView titleView;
    public final AppCompatButton saveButton;
    public final RadioButton optionOneView;
    public final RadioButton optionTwoView;
    public final RadioButton optionThreeView;
    static {
        defaultChoice = 0;
    }
    // Constructor.
    public ChoiceDialogBinding(Object _bindingComponent, View _root, TextView titleView, AppCompatButton saveButton, RadioButton optionOneView, RadioButton optionTwoView, RadioButton optionThreeView) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.saveButton = saveButton;
        // The three option views share the RadioButton type, so only argument position keeps them
        // apart.
        this.optionOneView = optionOneView;
        this.optionTwoView = optionTwoView;
        this.optionThreeView = optionThreeView;
    }
}
