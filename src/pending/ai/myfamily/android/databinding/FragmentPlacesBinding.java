/*
 * Abstract binding that holds final references to thirteen views of one layout: two ImageViews,
 * five TextViews, four LinearLayouts and two RecyclerViews. The concrete subclass passes the views
 * to the constructor, which assigns each to its field once, and callers then reach them through
 * the public final fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPlacesBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView textView;

    public final LinearLayout linearLayout;

    public final TextView textView2;

    public final LinearLayout linearLayout2;

    /**
     * First of two RecyclerViews; recyclerView2 has the same type and is told apart only by
     * constructor position.
     */
    public final RecyclerView recyclerView;

    public final RecyclerView recyclerView2;

    public final LinearLayout linearLayout3;

    public final ImageView imageView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final LinearLayout linearLayout4;

    /**
     * Thirteen arguments are stored strictly by position; the five TextView and four LinearLayout
     * arguments are interchangeable to the compiler, so keeping this order is what keeps each
     * field on its intended view.
     */
    public FragmentPlacesBinding(DataBindingComponent obj, View view, ImageView imageView, TextView textView, LinearLayout linearLayout, TextView textView2, LinearLayout linearLayout2, RecyclerView recyclerView, RecyclerView recyclerView2, LinearLayout linearLayout3, ImageView imageView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout4) {
        // No observable local fields, so the base registers no field listeners.
        super(obj, view, 0);
        this.imageView = imageView;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.textView2 = textView2;
        this.linearLayout2 = linearLayout2;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.linearLayout3 = linearLayout3;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.linearLayout4 = linearLayout4;
    }
}
