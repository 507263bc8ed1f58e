/*
 * Keeps final references to an icon, a title, a subtitle and a Material action button for a
 * data-bound layout. A subclass finds the views and hands them to the constructor, which stores
 * them unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding extends androidx.databinding.ViewDataBinding
{

    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton actionButton;

    public ButtonBaseBinding(Object obj, View view, ImageView iconImage, TextView titleText, TextView subtitleText, MaterialButton actionButton)
    {
        super(obj, view, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }
}
