/*
 * Exposes the layout's single ComposeView as a public final field set once by the constructor; the
 * base class is told it observes zero local fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTaskBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public ActivityTaskBinding(DataBindingComponent _bindingComponent, View _root,
        ComposeView composeView) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }
}
