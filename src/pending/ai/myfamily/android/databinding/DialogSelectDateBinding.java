/*
 * Declares no views of its own and forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectDateBinding extends ViewDataBinding {

    public DialogSelectDateBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
