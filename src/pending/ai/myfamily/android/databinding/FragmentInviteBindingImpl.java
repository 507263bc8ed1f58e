/*
 * Tracks a pending-rebind flag for the compose-and-scroll layout above. invalidateAll sets the
 * flag to 1 and then asks for a rebind, hasPendingBindings returns true while it is non-zero, and
 * executeBindings clears it without changing any view.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class FragmentInviteBindingImpl extends FragmentInviteBinding {

    /**
     * Filled once at class load with one int key mapped to the value 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296562, 1);
    }

    public FragmentInviteBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView,
            ScrollView scrollView) {
        super(bindingComponent, root, composeView, scrollView);
    }

    @Override
    public final void invalidateAll() {
        // Only the flag write is locked on this object; requestRebind is called after the lock is
        // released.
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
