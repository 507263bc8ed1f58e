/*
 * Abstract binding for a layout with one ImageView, stored once by the constructor in a public
 * final field that subclasses and callers read directly.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemColorBinding extends ViewDataBinding {
    /**
     * Zero, which matches the literal 0 the constructor passes to ViewDataBinding as its local
     * field count.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageView imageView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ItemColorBinding(DataBindingComponent _bindingComponent, View _root, ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }
}
