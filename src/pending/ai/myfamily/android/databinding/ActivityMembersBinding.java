/*
 * Exposes one ComposeView from the members layout as a field and gives the base class a local
 * field count of 0.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMembersBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public ActivityMembersBinding(DataBindingComponent bindingComponent, View root,
      ComposeView composeView) {
    super(bindingComponent, root, 0);
    this.composeView = composeView;
  }
}
