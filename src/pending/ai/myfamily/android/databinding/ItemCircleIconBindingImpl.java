/*
 * Concrete binding for the circle icon item. It maps one view id to slot 1, forwards its
 * constructor arguments unchanged, and keeps a dirty flag under the instance lock that
 * invalidateAll sets and executeBindings clears.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemCircleIconBindingImpl extends ItemCircleIconBinding  {

    // layout view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The only entry puts its id in slot 1; any other id looked up with get returns 0.
        sViewsWithIds.put(2131296533, 1);
    }

    /**
     * The caller's local field count reaches ViewDataBinding unchanged.
     */
    public ItemCircleIconBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The flag is set under the lock before requestRebind is called.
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
        // Returns true only between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flag so no rebind is pending; views are untouched.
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
