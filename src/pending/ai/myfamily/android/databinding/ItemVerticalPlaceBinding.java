/*
 * Abstract data-binding base for a vertical place row: the constructor stores two image views and
 * a text view in final fields and passes the root on to ViewDataBinding, while subclasses
 * implement setPlace to take the Place shown in the row.
 */
package ai.myfamily.android.databinding;

import ai.myfamily.android.core.model.Place;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVerticalPlaceBinding extends ViewDataBinding {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    public final ImageView badge;
    public final ImageView icon;
    public final TextView title;

    public Place place;

    public abstract void setPlace(Place obj);


    /**
     * Argument order matters: the first ImageView becomes icon and the second becomes badge, so
     * callers must pass them in that order.
     */
    public ItemVerticalPlaceBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ImageView imageView2, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.icon = imageView;
        this.badge = imageView2;
        this.title = textView;
    }

}
