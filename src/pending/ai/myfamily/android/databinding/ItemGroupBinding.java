/*
 * Abstract binding that holds no views of its own and passes the component, root and local field
 * count to ViewDataBinding unchanged.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGroupBinding extends ViewDataBinding {

  public ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
