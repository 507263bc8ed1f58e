/*
 * Declares an abstract ViewDataBinding that holds an avatar ImageView, a checkbox and a name
 * TextView as public final fields set in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class UserItemBindingBase2 extends ViewDataBinding {

    /**
     * Passed to the ViewDataBinding constructor as its local field count, so zero means no
     * observable fields are registered.
     */
    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final ImageView userAvatar;

    @NonNull
    public final AppCompatCheckBox userCheckbox;

    @NonNull
    public final TextView userName;

    public UserItemBindingBase2(@Nullable Object component,
                                  @NonNull View view,
                                  @NonNull ImageView userAvatar,
                                  @NonNull AppCompatCheckBox userCheckbox,
                                  @NonNull TextView userName) {
        super(component, view, DEFAULT_FLAGS);
        this.userAvatar = userAvatar;
        this.userCheckbox = userCheckbox;
        this.userName = userName;
    }
}
