package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ChoiceDialogBinding extends ViewDataBinding {
    public static final int defaultChoice;
    // Field variables.
    public final TextView title;
    public final AppCompatButton save;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    static {
        // Assigned here rather than at its declaration, so defaultChoice is not a compile-time
        // constant. Callers read it from this class at run time instead of inlining it.
        defaultChoice = 0;
    }
    // Constructor.
    public ChoiceDialogBinding(Object _bindingComponent, View _root, TextView title, AppCompatButton save, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree) {
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.save = save;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
    }
}
