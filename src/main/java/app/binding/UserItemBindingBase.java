/*
 * Holds a row's check mark, avatar and name views as final public fields. The constructor assigns
 * each once, after ViewDataBinding receives the component, the root and zero observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserItemBindingBase extends ViewDataBinding {

    public static final int sDefaultFlags = 0;
    public final ImageView imgCheck;
    public final ImageView userAvatar;
    public final TextView userName;

    public UserItemBindingBase(
            Object component,
            View root,
            ImageView imgCheck,
            ImageView userAvatar,
            TextView userName
    ) {

        super(component, root, 0);
        this.imgCheck = imgCheck;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }
}
