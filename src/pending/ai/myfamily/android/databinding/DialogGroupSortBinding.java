/*
 * Adds no fields of its own and passes the binding component, root and local field count straight
 * to ViewDataBinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogGroupSortBinding extends ViewDataBinding {

    public DialogGroupSortBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
