/*
 * Holds the views of a dialog with eleven image views, one text view and an action button. The
 * constructor stores each one once in a public final field. The subclass locates the views and
 * passes them in. The base class gets zero as its observed local field count, so data binding
 * refreshes none of these views.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogEstimateLayoutBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final ImageView iconEighth;

    public final ImageView iconEleventh;

    public final ImageView iconFifth;

    public final ImageView iconFirst;

    public final ImageView iconFourth;

    public final ImageView iconNinth;

    public final ImageView iconSecond;

    public final ImageView iconSeventh;

    public final ImageView iconSixth;

    public final ImageView iconTenth;

    public final ImageView iconThird;

    public final TextView valueText;

    /**
     * The arguments interleave the images, with valueText after the fifth icon and actionButton
     * after the sixth, so callers must match this order exactly rather than the field order.
     */
    public DialogEstimateLayoutBinding(DataBindingComponent _bindingComponent, View _root,
        ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth,
        ImageView iconFifth, TextView valueText, ImageView iconSixth, AppCompatButton actionButton,
        ImageView iconSeventh, ImageView iconEighth, ImageView iconNinth, ImageView iconTenth,
        ImageView iconEleventh) {
        super(_bindingComponent, _root, 0);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.valueText = valueText;
        this.iconSixth = iconSixth;
        this.actionButton = actionButton;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.iconNinth = iconNinth;
        this.iconTenth = iconTenth;
        this.iconEleventh = iconEleventh;
    }
}
