/*
 * Passes an untyped binding component, the root view and a caller-chosen local field count
 * straight to the base binding.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogTextBinding extends ViewDataBinding {
  public FragmentDialogTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
