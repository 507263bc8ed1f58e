/*
 * Exposes one ComposeView from the group selection layout as a field; the base class gets a local
 * field count of 0.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectGroupBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public ActivitySelectGroupBinding(DataBindingComponent bindingComponent, View root,
      ComposeView composeView) {
    super(bindingComponent, root, 0);
    this.composeView = composeView;
  }
}
