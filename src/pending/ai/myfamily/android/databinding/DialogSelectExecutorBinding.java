/*
 * Exposes the layout's RelativeLayout as a public final field set once by the constructor, with
 * zero observed local fields declared to the base class.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectExecutorBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public DialogSelectExecutorBinding(DataBindingComponent _bindingComponent, View _root,
        RelativeLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
