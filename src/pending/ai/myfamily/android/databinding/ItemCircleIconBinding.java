/*
 * Abstract binding for a circle icon item that holds no widgets and forwards its arguments to
 * ViewDataBinding; NO_ID is a public constant equal to 0.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCircleIconBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public ItemCircleIconBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
