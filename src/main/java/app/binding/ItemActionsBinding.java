/*
 * Stores final references to four directional icons, a divider, a Material action button and a
 * title for a data-bound item layout. A subclass sets them once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class ItemActionsBinding extends androidx.databinding.ViewDataBinding
{

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView topIcon;
    public final ImageView bottomIcon;
    /**
     * This field is typed as a plain View, so any view class in the layout can serve as the
     * divider.
     */
    public final View divider;
    public final MaterialButton actionButton;
    public final TextView titleText;

    public ItemActionsBinding(Object obj, View view, ImageView leftIcon, ImageView rightIcon, ImageView topIcon, ImageView bottomIcon, View divider, MaterialButton actionButton, TextView titleText)
    {
        super(obj, view, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.divider = divider;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }
}
