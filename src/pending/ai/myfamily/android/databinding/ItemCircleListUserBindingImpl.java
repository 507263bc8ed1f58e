/*
 * Keeps one dirty flag for a user list item, guarded by the instance lock. invalidateAll sets the
 * flag and asks ViewDataBinding for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set. For example, after invalidateAll the flag is 0x1 and
 * hasPendingBindings returns true; after executeBindings it is 0 and it returns false.
 * executeBindings writes nothing to the eleven views, so the cycle only moves the flag.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ItemCircleListUserBindingImpl extends ItemCircleListUserBinding  {

    /**
     * Thirteen integer keys, each mapped to a position from 1 to 13 in the order they are put; the
     * table is filled once, when the class is loaded.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296535, 1);
        sViewsWithIds.put(2131296606, 2);
        sViewsWithIds.put(2131296761, 3);
        sViewsWithIds.put(2131296537, 4);
        sViewsWithIds.put(2131296538, 5);
        sViewsWithIds.put(2131297114, 6);
        sViewsWithIds.put(2131296539, 7);
        sViewsWithIds.put(2131296542, 8);
        sViewsWithIds.put(2131296886, 9);
        sViewsWithIds.put(2131296540, 10);
        sViewsWithIds.put(2131296536, 11);
        sViewsWithIds.put(2131296826, 12);
        sViewsWithIds.put(2131296825, 13);
    }

    /**
     * Each view is passed on by position, so this argument order must match the parent
     * constructor's parameter order exactly.
     */
    public ItemCircleListUserBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, TextView firstText, TextView secondText, Space space,
            ImageView fourthImage, ImageView fifthImage, ImageView sixthImage) {
        super(bindingComponent, root, firstImage, secondImage, thirdImage, firstText, secondText, space,
                fourthImage, fifthImage, sixthImage);
    }

    @Override
    public final void invalidateAll() {
        // The flag is set inside the lock so a concurrent executeBindings cannot clear it in the
        // middle; the rebind is requested only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock its writers use, so this sees the latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // All flags are cleared together, so hasPendingBindings returns false until the flag
            // is set again.
            mDirtyFlags = 0;
        }
    }

    /**
     * 0 means nothing is pending; 0x1 is the only nonzero value the methods here write.
     */
    public long mDirtyFlags;
}
