/*
 * Abstract binding that holds final references to nine views of one layout: a NestedScrollView,
 * two ImageViews and six TextViews. Each view is assigned once in the constructor and read later
 * through its public field.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPromoPlaceBinding extends ViewDataBinding {

    public final NestedScrollView nestedScrollView;

    public final ImageView imageView;

    public final ImageView imageView2;

    /**
     * First of six TextViews; textView2 to textView6 share this type and differ only by
     * constructor position.
     */
    public final TextView textView;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    /**
     * Views are assigned by position, so the six TextView arguments must stay in this order.
     */
    public FragmentPromoPlaceBinding(DataBindingComponent obj, View view, NestedScrollView nestedScrollView, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(obj, view, 0);
        this.nestedScrollView = nestedScrollView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }
}
