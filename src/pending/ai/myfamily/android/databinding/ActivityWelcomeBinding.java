/*
 * Keeps the layout's one ComposeView in a public final field assigned by the constructor, and
 * tells the base class that no local fields are observed.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public ActivityWelcomeBinding(DataBindingComponent _bindingComponent, View _root,
        ComposeView composeView) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }
}
