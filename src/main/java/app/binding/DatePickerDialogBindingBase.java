/*
 * Holds final references to the views of a date picker dialog, set once by the constructor. A
 * subclass looks up the views and passes them in, and the zero given to the superclass declares no
 * observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DatePickerDialogBindingBase extends ViewDataBinding {
    public static final int sVariant = 0;

    public final TextView cancelButton;
    public final AppCompatButton okButton;
    public final DatePicker datePicker;
    public final TextView txtEndTime;
    public final TextView txtStartTime;


    /**
     * The two start and end labels and the cancel button are all TextView, so passing them in the
     * wrong order compiles but swaps the fields.
     */
    public DatePickerDialogBindingBase(Object bindingComponent, View root,
                                       TextView cancelButton,
                                       AppCompatButton okButton,
                                       DatePicker datePicker,
                                       TextView txtEndTime,
                                       TextView txtStartTime) {
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.datePicker = datePicker;
        this.txtEndTime = txtEndTime;
        this.txtStartTime = txtStartTime;
    }
}
