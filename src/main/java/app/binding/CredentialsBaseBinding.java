/*
 * Holds five views of one layout as public final fields set once by the constructor, and the 0
 * given to ViewDataBinding means no data fields are observed. Subclasses pass the views in
 * parameter order, which here matches the order the fields are declared in.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class CredentialsBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final AppCompatButton submitButton;
    public final ScrollView scrollView;
    public final TextView errorText;
    public final EditText inputField;

    public CredentialsBaseBinding(Object bindingComponent, View rootView, TextView titleView, AppCompatButton submitButton, ScrollView scrollView, TextView errorText, EditText inputField) {
        super(bindingComponent, rootView, 0);
        this.titleView = titleView;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.errorText = errorText;
        this.inputField = inputField;
    }
}
