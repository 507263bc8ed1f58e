package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the bindings whose views are only type-checked: it holds the root alone.
 */
public abstract class CallBaseBinding extends ViewDataBinding {
    public CallBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
