/*
 * Holds direct references to the views of a layout with four directional icons, a center icon, a
 * title, a close icon, an action button and five extra icons. A concrete subclass locates the
 * views and passes them to the constructor, which only stores them. The fields are final, so each
 * binding keeps the same views for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ActionsBaseBinding extends androidx.databinding.ViewDataBinding
{

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView topIcon;
    public final ImageView bottomIcon;
    public final ImageView centerIcon;
    public final TextView titleText;
    public final ImageView closeIcon;
    public final AppCompatButton actionButton;
    public final ImageView extraIcon1;
    public final ImageView extraIcon2;
    public final ImageView extraIcon3;
    public final ImageView extraIcon4;
    public final ImageView extraIcon5;

    /**
     * The arguments are stored in the order given, with no null check, so a null view passed here
     * stays null in its field.
     */
    public ActionsBaseBinding(Object obj, View view, ImageView leftIcon, ImageView rightIcon, ImageView topIcon, ImageView bottomIcon, ImageView centerIcon, TextView titleText, ImageView closeIcon, AppCompatButton actionButton, ImageView extraIcon1, ImageView extraIcon2, ImageView extraIcon3, ImageView extraIcon4, ImageView extraIcon5)
    {
        // The 0 tells the data binding base class that this binding observes no fields, so no
        // change listeners are set up.
        super(obj, view, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.centerIcon = centerIcon;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.extraIcon1 = extraIcon1;
        this.extraIcon2 = extraIcon2;
        this.extraIcon3 = extraIcon3;
        this.extraIcon4 = extraIcon4;
        this.extraIcon5 = extraIcon5;
    }
}
