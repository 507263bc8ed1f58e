/*
 * Abstract binding for a layout whose only referenced view is a ComposeView, stored once in a
 * final field, with no observable local fields declared.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFirstGroupBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public ActivityFirstGroupBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
  }
}
