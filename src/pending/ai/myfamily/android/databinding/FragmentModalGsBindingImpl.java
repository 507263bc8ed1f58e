/*
 * Forwards its constructor arguments unchanged and tracks rebind state in one long flag.
 * invalidateAll sets the flag to 1 and then calls requestRebind, hasPendingBindings tests it for
 * non-zero, and executeBindings clears it without touching any view.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class FragmentModalGsBindingImpl extends FragmentModalGsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load with four int keys paired to the values 1 through 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296900, 1);
        sViewsWithIds.put(2131296899, 2);
        sViewsWithIds.put(2131296897, 3);
        sViewsWithIds.put(2131296898, 4);
    }

    /**
     * The field count is taken from the caller and passed on as is, not fixed here.
     */
    public FragmentModalGsBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
