/*
 * Abstract binding for a permissions settings layout that holds twelve widgets as public final
 * fields: seven SwitchCompats, three TextViews, one ImageView and one ScrollView. The constructor
 * stores each reference once, so screen code reads the widgets directly and a subclass supplies
 * the rebind logic.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingsPermissionBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final ScrollView scrollContainer;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final TextView statusText;
    public final SwitchCompat switchFive;
    public final TextView descriptionText;
    public final SwitchCompat switchSix;
    public final SwitchCompat switchSeven;
    public final TextView footerText;

    public FragmentSettingsPermissionBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView iconView
        , SwitchCompat switchOne
        , SwitchCompat switchTwo
        , ScrollView scrollContainer
        , SwitchCompat switchThree
        , SwitchCompat switchFour
        , TextView statusText
        , SwitchCompat switchFive
        , TextView descriptionText
        , SwitchCompat switchSix
        , SwitchCompat switchSeven
        , TextView footerText
    ) {
        // Passing 0 as the local field count tells ViewDataBinding that this binding observes no
        // fields; the assignments below run after the super call, so the fields are still null
        // while the base constructor runs.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.scrollContainer = scrollContainer;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.statusText = statusText;
        this.switchFive = switchFive;
        this.descriptionText = descriptionText;
        this.switchSix = switchSix;
        this.switchSeven = switchSeven;
        this.footerText = footerText;
    }

}
