/*
 * Concrete binding that forwards its ComposeView to the base constructor and declares no id table.
 * invalidateAll marks one dirty bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding   {

    public FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView feedbackView) {
        super(bindingComponent, root, feedbackView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock makes this read agree with the latest write by invalidateAll or
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the word is the entire rebind, as no view or variable is bound here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
