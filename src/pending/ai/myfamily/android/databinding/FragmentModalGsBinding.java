/*
 * Passes the binding component, root view and observable field count unchanged to ViewDataBinding
 * and adds no view fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentModalGsBinding extends ViewDataBinding {
  public FragmentModalGsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
