/*
 * Abstract binding for an SOS settings layout that stores four widgets as public final fields: an
 * ImageView, a SwitchMaterial, a MaterialButton and a LinearLayout container. Screen code reads
 * these fields directly, and a subclass handles rebinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentSettingsSosBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final SwitchMaterial sosSwitch;
    public final MaterialButton sosButton;
    public final LinearLayout containerLayout;

    public FragmentSettingsSosBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView iconView
        , SwitchMaterial sosSwitch
        , MaterialButton sosButton
        , LinearLayout containerLayout
    ) {
        // The local field count of 0 means ViewDataBinding observes no fields here; the widget
        // fields are assigned only after this call returns.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.sosSwitch = sosSwitch;
        this.sosButton = sosButton;
        this.containerLayout = containerLayout;
    }

}
