/*
 * Records in one long flag whether the compose-view layout needs rebinding. invalidateAll sets the
 * flag to 1 and calls requestRebind, executeBindings resets it to 0 and writes nothing to the
 * view, and hasPendingBindings checks it for non-zero. Each flag access is locked on this object.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class FragmentJoinGroupBindingImpl extends FragmentJoinGroupBinding {

    public FragmentJoinGroupBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
