/*
 * Abstract binding that holds three ImageViews, three TextViews and a LinearLayout in public final
 * fields, each set once by the constructor, and registers no local fields with ViewDataBinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemShareGroupBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView thirdText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * In the parameter order, thirdText comes before thirdImage, unlike the first and second
     * pairs; a caller that passes a third image here gets a compile error, because the types
     * differ.
     */
    public ItemShareGroupBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView firstImage
        , TextView firstText
        , ImageView secondImage
        , TextView secondText
        , TextView thirdText
        , ImageView thirdImage
        , LinearLayout layout
    ) {
        // The local field count is the literal 0, the same value as the constant above.
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.firstText = firstText;
        this.secondImage = secondImage;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.thirdImage = thirdImage;
        this.layout = layout;
    }
}
