/*
 * Holds seven row views as public final fields set once by the constructor, with 0 observed fields
 * passed to ViewDataBinding. The constructor order (icon, label, arrow, value, hint, badge,
 * rowContainer) differs from the field order, and value and hint are adjacent TextViews, so
 * swapping them still compiles.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final ImageView arrow;
    public final ImageView badge;
    public final ImageView icon;
    public final TextView hint;
    public final LinearLayout rowContainer;
    public final TextView label;
    public final TextView value;

    public ItemBaseBinding(Object bindingComponent, View rootView, ImageView icon, TextView label, ImageView arrow, TextView value, TextView hint, ImageView badge, LinearLayout rowContainer) {
        super(bindingComponent, rootView, 0);
        this.icon = icon;
        this.label = label;
        this.arrow = arrow;
        this.value = value;
        this.hint = hint;
        this.badge = badge;
        this.rowContainer = rowContainer;
    }
}
