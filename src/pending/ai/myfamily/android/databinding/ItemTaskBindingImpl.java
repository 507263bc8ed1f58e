/*
 * Task item binding with one dirty flag under the instance lock. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. Only
 * contentView reaches the parent constructor, and the table lists twenty-one keys.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemTaskBindingImpl extends ItemTaskBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one keys mapped to positions 1 to 21 in insertion order, filled once when the
        // class loads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296396, 1);
        sViewsWithIds.put(2131297407, 2);
        sViewsWithIds.put(2131297411, 3);
        sViewsWithIds.put(2131297403, 4);
        sViewsWithIds.put(2131297404, 5);
        sViewsWithIds.put(2131297406, 6);
        sViewsWithIds.put(2131297408, 7);
        sViewsWithIds.put(2131297410, 8);
        sViewsWithIds.put(2131297409, 9);
        sViewsWithIds.put(2131296845, 10);
        sViewsWithIds.put(2131296798, 11);
        sViewsWithIds.put(2131297468, 12);
        sViewsWithIds.put(2131296796, 13);
        sViewsWithIds.put(2131296848, 14);
        sViewsWithIds.put(2131296802, 15);
        sViewsWithIds.put(2131297476, 16);
        sViewsWithIds.put(2131296846, 17);
        sViewsWithIds.put(2131296800, 18);
        sViewsWithIds.put(2131297472, 19);
        sViewsWithIds.put(2131296560, 20);
        sViewsWithIds.put(2131296561, 21);
    }

    public ItemTaskBindingImpl(DataBindingComponent bindingComponent, View root, View contentView) {
        // Forwards only the root and the content view.
        super(bindingComponent, root, contentView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the lock before requesting the rebind, so hasPendingBindings
                // already returns true when the rebind is scheduled.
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
            // Clearing under the lock keeps this write from interleaving with invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * 0 means nothing is pending; 0x1 is written by invalidateAll.
     */
    public long mDirtyFlags;
}
