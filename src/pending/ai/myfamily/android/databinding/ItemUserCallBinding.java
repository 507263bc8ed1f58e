/*
 * Abstract binding with no view fields that passes the caller's local field count unchanged to
 * ViewDataBinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemUserCallBinding extends ViewDataBinding {

  public ItemUserCallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
