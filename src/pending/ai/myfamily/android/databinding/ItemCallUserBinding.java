/*
 * Abstract binding for a call participant item that keeps no widget fields and passes the binding
 * component, root and local field count straight to ViewDataBinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCallUserBinding extends ViewDataBinding {

    public ItemCallUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
