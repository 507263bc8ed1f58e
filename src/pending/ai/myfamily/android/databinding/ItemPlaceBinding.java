/*
 * Abstract binding that holds two ImageViews and a LinearLayout in public final fields, each set
 * once by the constructor, and registers no local fields with ViewDataBinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlaceBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final ImageView secondImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters come as firstImage, secondImage, then layout, which differs from the field
     * declaration order; callers follow the parameter order.
     */
    public ItemPlaceBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView firstImage
        , ImageView secondImage
        , LinearLayout layout
    ) {
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.layout = layout;
    }
}
