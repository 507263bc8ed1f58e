/*
 * Binding with one dirty flag guarded by the instance lock. invalidateAll sets the flag and
 * requests a rebind, executeBindings resets it, and hasPendingBindings reports it. The caller
 * supplies the local field count.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemUserCallBindingImpl extends ItemUserCallBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Four keys mapped to positions 1 to 4; the first two also appear at the same positions in
        // ItemPlaceUserBindingImpl's table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297497, 1);
        sViewsWithIds.put(2131297498, 2);
        sViewsWithIds.put(2131296490, 3);
        sViewsWithIds.put(2131296488, 4);
    }

    public ItemUserCallBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag inside the lock, then requests the rebind outside it.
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
            // Resets the flag, so hasPendingBindings returns false until it is set again.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
