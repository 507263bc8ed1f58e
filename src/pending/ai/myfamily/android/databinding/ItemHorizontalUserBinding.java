/*
 * Abstract binding that holds six ImageViews and one LinearLayout in public final fields, each set
 * once by the constructor. It registers no local fields with ViewDataBinding, which matches the
 * zero constant.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHorizontalUserBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fifthImage;
    @NonNull
    public final ImageView sixthImage;

    static {
        // Zero, matching the literal 0 the constructor passes to the parent.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameters run from firstImage to sixthImage and then layout, which is not the order the
     * fields are declared; callers must follow the parameter order, while assignment is by name,
     * so the order of the assignments below does not matter.
     */
    public ItemHorizontalUserBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , ImageView fourthImage
        , ImageView fifthImage
        , ImageView sixthImage
        , LinearLayout layout
    ) {
        // The parent constructor has to run before any field is assigned, as Java requires for a
        // super call.
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.fourthImage = fourthImage;
        this.layout = layout;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
    }
}
