/*
 * Concrete binding for the call participant item. A static table maps fifteen view ids to slots,
 * and the constructor forwards the caller's local field count unchanged instead of fixing it at 0.
 * A single lock-guarded dirty flag tracks pending work: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemCallUserBindingImpl extends ItemCallUserBinding  {

    // layout view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Fifteen view ids map to slots 1 through 15, each id once; SparseIntArray.get returns 0
        // for an absent id.
        sViewsWithIds.put(2131296535, 1);
        sViewsWithIds.put(2131296606, 2);
        sViewsWithIds.put(2131296761, 3);
        sViewsWithIds.put(2131296537, 4);
        sViewsWithIds.put(2131296538, 5);
        sViewsWithIds.put(2131296541, 6);
        sViewsWithIds.put(2131297114, 7);
        sViewsWithIds.put(2131296539, 8);
        sViewsWithIds.put(2131296542, 9);
        sViewsWithIds.put(2131297371, 10);
        sViewsWithIds.put(2131296886, 11);
        sViewsWithIds.put(2131296540, 12);
        sViewsWithIds.put(2131296371, 13);
        sViewsWithIds.put(2131297370, 14);
        sViewsWithIds.put(2131296807, 15);
    }

    /**
     * The local field count comes from the caller, so the number of observed fields is set by
     * whoever builds this binding.
     */
    public ItemCallUserBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Writes the flag under the lock and then requests a rebind, so that rebind finds
     * hasPendingBindings true.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Shares the writers' monitor, so a flag set on another thread is visible here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag back to 0; no view is changed.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while bindings are pending
    public long mDirtyFlags;
}
