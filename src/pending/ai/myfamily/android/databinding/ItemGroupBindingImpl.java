/*
 * Binding with a one-bit dirty flag guarded by the instance lock. invalidateAll sets the flag and
 * requests a rebind, executeBindings resets it, and hasPendingBindings reports it. The caller
 * chooses the local field count, and this class forwards it unchanged.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemGroupBindingImpl extends ItemGroupBinding  {

    /**
     * Ten keys mapped to positions 1 to 10; the first six keys, in the same order and at the same
     * positions, also open the table in ItemShareGroupBindingImpl.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296732, 1);
        sViewsWithIds.put(2131296892, 2);
        sViewsWithIds.put(2131296891, 3);
        sViewsWithIds.put(2131296729, 4);
        sViewsWithIds.put(2131296734, 5);
        sViewsWithIds.put(2131296733, 6);
        sViewsWithIds.put(2131297192, 7);
        sViewsWithIds.put(2131297193, 8);
        sViewsWithIds.put(2131297194, 9);
        sViewsWithIds.put(2131297195, 10);
    }

    /**
     * Unlike the bindings that hold views, this constructor takes the local field count from the
     * caller instead of fixing it at 0.
     */
    public ItemGroupBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock, and then the rebind is requested without holding
                // it.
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
            // After this reset, hasPendingBindings returns false until invalidateAll or other code
            // sets the flag again.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
