/*
 * Stores the layout's single compose view as a final field and passes a field count of zero, so
 * ViewDataBinding registers no observable fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentJoinGroupBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public FragmentJoinGroupBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
  }
}
