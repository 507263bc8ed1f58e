/*
 * Abstract binding that holds three ImageViews, a RelativeLayout and a ProgressBar in public final
 * fields, each set once by the constructor. It registers no local fields with ViewDataBinding,
 * which matches the zero constant.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order is firstImage, secondImage, layout, thirdImage, then progressBar, which
     * differs from the field declaration order; callers must follow this order, because the
     * compiler only checks types, and the first, second and third images share one type.
     */
    public ItemIconBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView firstImage
        , ImageView secondImage
        , RelativeLayout layout
        , ImageView thirdImage
        , ProgressBar progressBar
    ) {
        // Passes 0 as the local field count, the same value as the constant above.
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.layout = layout;
        this.thirdImage = thirdImage;
        this.progressBar = progressBar;
    }
}
