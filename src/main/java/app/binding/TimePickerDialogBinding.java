/*
 * Holds the views of a time picker dialog: day, hour and minute spinners plus cancel and OK
 * controls, all supplied once by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TimePickerDialogBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final Spinner daySpinner;
    public final Spinner hourSpinner;
    public final Spinner minuteSpinner;
    public final AppCompatButton okButton;

    /**
     * The cancel TextView and OK button come before the three spinners, which arrive in the order
     * day, hour, minute.
     */
    public TimePickerDialogBinding(Object obj, View view, TextView textView, AppCompatButton appCompatButton, Spinner spinner, Spinner spinner2, Spinner spinner3) {
        super(obj, view, 0);
        this.cancelButton = textView;
        this.okButton = appCompatButton;
        this.daySpinner = spinner;
        this.hourSpinner = spinner2;
        this.minuteSpinner = spinner3;
    }
}
