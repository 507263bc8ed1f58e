/*
 * Declares no views and simply forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectTimeIntervalBinding extends ViewDataBinding {

    public DialogSelectTimeIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
