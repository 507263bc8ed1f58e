/*
 * Declares an abstract ViewDataBinding that keeps five non-null views as public final fields, each
 * set once in the constructor by whichever concrete binding maps the layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentKidOffBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatButton okButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final EditText inputText;

    public FragmentKidOffBinding(@Nullable Object component,
                                   @NonNull View view,
                                   @NonNull TextView titleText,
                                   @NonNull AppCompatButton okButton,
                                   @NonNull ScrollView scrollView,
                                   @NonNull TextView bodyText,
                                   @NonNull EditText inputText) {
        // The trailing 0 is the ViewDataBinding local field count, so no observable fields are
        // tracked; component may be null when no DataBindingComponent is in use.
        super(component, view, 0);
        this.titleText = titleText;
        this.okButton = okButton;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.inputText = inputText;
    }
}
