/*
 * Binding with one dirty flag guarded by the instance lock. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. The caller
 * supplies the local field count.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemSelectUserBindingImpl extends ItemSelectUserBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Four keys mapped to positions 1 to 4; the first key is also at position 1 in
        // ItemCircleListUserBindingImpl's table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296535, 1);
        sViewsWithIds.put(2131297508, 2);
        sViewsWithIds.put(2131297512, 3);
        sViewsWithIds.put(2131296797, 4);
    }

    public ItemSelectUserBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the lock, then schedules the rebind through ViewDataBinding.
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
            // Resets to 0, so hasPendingBindings returns false afterward.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
