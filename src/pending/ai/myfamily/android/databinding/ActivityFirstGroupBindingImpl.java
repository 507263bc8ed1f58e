/*
 * Concrete binding that takes its ComposeView directly from the caller instead of searching the
 * view tree. Its only state is a dirty-flag word, guarded by this object's lock.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class ActivityFirstGroupBindingImpl extends ActivityFirstGroupBinding  {

    /**
     * Defaults to 0, and the constructor never calls invalidateAll, so hasPendingBindings stays
     * false until invalidateAll is called from outside.
     */
    public long mDirtyFlags;

    public ActivityFirstGroupBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Sets the flag under the lock shared with executeBindings and hasPendingBindings, then
        // asks ViewDataBinding to schedule a pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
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
}
