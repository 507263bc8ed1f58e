/*
 * Abstract binding for a map place marker layout that keeps an ImageView and the FrameLayout
 * around it as public final fields. Both are assigned once, and a subclass handles rebinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconMapPlaceBinding extends ViewDataBinding {
    public final ImageView markerIcon;
    public final FrameLayout markerFrame;

    public IconMapPlaceBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView markerIcon
        , FrameLayout markerFrame
    ) {
        // A local field count of 0 means no fields are observed; the two fields are assigned only
        // after this call.
        super(_bindingComponent, _root, 0);
        this.markerIcon = markerIcon;
        this.markerFrame = markerFrame;
    }

}
