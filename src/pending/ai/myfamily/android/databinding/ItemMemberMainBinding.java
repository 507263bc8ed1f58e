/*
 * Abstract binding that exposes a single View, contentView, and passes 0 to ViewDataBinding as the
 * local field count.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMemberMainBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;

    public ItemMemberMainBinding(DataBindingComponent _bindingComponent, View _root, View contentView) {
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
    }
}
