/*
 * Abstract binding that holds an ImageView, an AppCompatCheckBox and a TextView in public final
 * fields, each set once by the constructor, and registers no local fields with ViewDataBinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlaceUserBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final TextView textView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Each parameter has a different type, so the compiler rejects any swap in argument order.
     */
    public ItemPlaceUserBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView imageView
        , AppCompatCheckBox checkBox
        , TextView textView
    ) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.checkBox = checkBox;
        this.textView = textView;
    }
}
