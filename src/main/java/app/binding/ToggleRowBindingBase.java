/*
 * Declares an abstract ViewDataBinding for a row made of an icon, a Material switch, a Material
 * button and a LinearLayout, each kept as a public final non-null field set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ToggleRowBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout rootLayout;

    public ToggleRowBindingBase(@Nullable Object component,
                                   @NonNull View view,
                                   @NonNull ImageView iconView,
                                   @NonNull SwitchMaterial toggleSwitch,
                                   @NonNull MaterialButton actionButton,
                                   @NonNull LinearLayout rootLayout) {
        // A local field count of zero means no fields are observed; the LinearLayout arrives as
        // its own argument, separate from the root view.
        super(component, view, 0);
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
    }
}
