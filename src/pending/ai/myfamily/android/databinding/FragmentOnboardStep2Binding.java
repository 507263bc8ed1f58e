/*
 * Abstract binding that holds final references to five views of one layout: three plain Views, a
 * MaterialButton and a TextView, each assigned once in the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentOnboardStep2Binding extends ViewDataBinding {

    public final View view2;

    public final View view3;

    public final View view4;

    public final MaterialButton materialButton;

    public final TextView textView;

    /**
     * The three View arguments are stored in order, and passing them in another order would
     * compile but mix up view2, view3 and view4.
     */
    public FragmentOnboardStep2Binding(DataBindingComponent obj, View view, View view2, View view3, View view4, MaterialButton materialButton, TextView textView) {
        super(obj, view, 0);
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.materialButton = materialButton;
        this.textView = textView;
    }
}
