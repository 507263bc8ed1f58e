/*
 * Keeps final references to an image view and a frame layout for a data-bound layout. The
 * constructor stores what a subclass passes and tells the base class that no fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class IconBaseBinding extends androidx.databinding.ViewDataBinding
{

    public final ImageView placeIcon;
    public final FrameLayout placeIconBackground;

    public IconBaseBinding(Object obj, View view, ImageView placeIcon, FrameLayout placeIconBackground)
    {
        super(obj, view, 0);
        this.placeIcon = placeIcon;
        this.placeIconBackground = placeIconBackground;
    }
}
