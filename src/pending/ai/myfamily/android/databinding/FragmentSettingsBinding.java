/*
 * Abstract binding whose only view reference is one ComposeView, set in the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public FragmentSettingsBinding(DataBindingComponent obj, View view, ComposeView composeView) {
        super(obj, view, 0);
        this.composeView = composeView;
    }
}
