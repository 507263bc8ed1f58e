/*
 * Abstract binding that holds final references to eight views of one layout: four ImageViews,
 * three plain Views and a MaterialButton. It has the first onboarding step's field set without the
 * trailing TextView, and it stores each view in its field by constructor position.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentOnboardStep3Binding extends ViewDataBinding {

    public final ImageView imageView;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final View view2;

    public final View view3;

    public final View view4;

    public final MaterialButton materialButton;

    /**
     * Arguments are stored by position; the four ImageView and three View arguments can be swapped
     * among themselves without a compile error.
     */
    public FragmentOnboardStep3Binding(DataBindingComponent obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, View view2, View view3, View view4, MaterialButton materialButton) {
        // Passing 0 sets up no observable-field listeners in ViewDataBinding.
        super(obj, view, 0);
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.materialButton = materialButton;
    }
}
