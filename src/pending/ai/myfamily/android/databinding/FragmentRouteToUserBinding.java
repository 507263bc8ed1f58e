/*
 * Abstract binding that holds five TextViews of one layout, each assigned once in the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRouteToUserBinding extends ViewDataBinding {

    public final TextView textView;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    /**
     * All five arguments are TextViews, so only their position decides which field each one fills.
     */
    public FragmentRouteToUserBinding(DataBindingComponent obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, 0);
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }
}
