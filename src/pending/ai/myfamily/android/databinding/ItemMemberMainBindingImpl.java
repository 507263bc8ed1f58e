/*
 * Member item binding with one dirty flag under the instance lock. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. Only
 * contentView reaches the parent constructor, and the table lists seventeen keys.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemMemberMainBindingImpl extends ItemMemberMainBinding  {

    /**
     * Seventeen keys mapped to positions 1 to 17, filled in insertion order when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296408, 1);
        sViewsWithIds.put(2131296407, 2);
        sViewsWithIds.put(2131296523, 3);
        sViewsWithIds.put(2131297080, 4);
        sViewsWithIds.put(2131297043, 5);
        sViewsWithIds.put(2131296374, 6);
        sViewsWithIds.put(2131297013, 7);
        sViewsWithIds.put(2131296420, 8);
        sViewsWithIds.put(2131296419, 9);
        sViewsWithIds.put(2131297123, 10);
        sViewsWithIds.put(2131296577, 11);
        sViewsWithIds.put(2131296883, 12);
        sViewsWithIds.put(2131296489, 13);
        sViewsWithIds.put(2131297044, 14);
        sViewsWithIds.put(2131297225, 15);
        sViewsWithIds.put(2131296759, 16);
        sViewsWithIds.put(2131297485, 17);
    }

    /**
     * Only the root and the single content view are forwarded.
     */
    public ItemMemberMainBindingImpl(DataBindingComponent bindingComponent, View root, View contentView) {
        super(bindingComponent, root, contentView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Writing inside the lock orders this write against the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true exactly when the flag is nonzero at the moment the lock is held.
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

    /**
     * 0 means clean; invalidateAll writes 0x1.
     */
    public long mDirtyFlags;
}
