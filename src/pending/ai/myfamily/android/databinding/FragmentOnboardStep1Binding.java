/*
 * Abstract binding that holds final references to nine views of one layout: four ImageViews, three
 * plain Views, a MaterialButton and a TextView. They are set once in the constructor and then read
 * through the public fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentOnboardStep1Binding extends ViewDataBinding {

    public final ImageView imageView;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final View view2;

    public final View view3;

    public final View view4;

    public final MaterialButton materialButton;

    public final TextView textView;

    /**
     * Fields are filled by position; the three View arguments and the four ImageView arguments
     * share a type, so a wrong order would compile without error.
     */
    public FragmentOnboardStep1Binding(DataBindingComponent obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, View view2, View view3, View view4, MaterialButton materialButton, TextView textView) {
        // A localFieldCount of 0 means the base class watches no observable fields.
        super(obj, view, 0);
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.materialButton = materialButton;
        this.textView = textView;
    }
}
