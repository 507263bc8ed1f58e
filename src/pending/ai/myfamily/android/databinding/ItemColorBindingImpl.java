/*
 * Holds a single-bit dirty flag under the instance lock. invalidateAll sets the flag and requests
 * a rebind, and executeBindings only resets the flag to 0, so hasPendingBindings returns true only
 * between the two calls. The one ImageView goes unchanged to the parent constructor.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class ItemColorBindingImpl extends ItemColorBinding  {

    /**
     * One key, mapped to position 1, put once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296556, 1);
    }

    public ItemColorBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
    }

    @Override
    public final void invalidateAll() {
        // Writing 0x1 under the lock keeps the write from interleaving with executeBindings;
        // requestRebind then runs outside the lock.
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
            // Clearing under the lock means a later hasPendingBindings sees 0 and returns false.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
