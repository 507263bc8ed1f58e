package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class IconBaseBinding extends androidx.databinding.ViewDataBinding
{

    public final ImageView iconImage;
    public final FrameLayout iconTriangle;

    /**
     * Both views are stored as given. Subclasses choose which bound slots fill them.
     */
    public IconBaseBinding(Object obj, View view, ImageView iconImage, FrameLayout iconTriangle)
    {
        super(obj, view, 0);
        this.iconImage = iconImage;
        this.iconTriangle = iconTriangle;
    }
}
