/*
 * Share-group item binding with one dirty flag guarded by the instance lock. invalidateAll sets
 * the flag and requests a rebind, executeBindings resets it without touching any view, and
 * hasPendingBindings returns true only while it is set. The seven views go to the parent in its
 * parameter order.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ItemShareGroupBindingImpl extends ItemShareGroupBinding  {

    /**
     * Seven keys mapped to positions 1 to 7; the first six match ItemGroupBindingImpl's table in
     * key, order and position, and only the seventh differs.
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
        sViewsWithIds.put(2131296520, 7);
    }

    public ItemShareGroupBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            TextView firstText, ImageView secondImage, TextView secondText, TextView thirdText,
            ImageView thirdImage, LinearLayout layout) {
        // Keeps the parent's order, with thirdText before thirdImage and layout last.
        super(bindingComponent, root, firstImage, firstText, secondImage, secondText, thirdText, thirdImage,
                layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The write happens under the lock, so a concurrent executeBindings cannot lose it
                // partway.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the writers' lock and returns true when it is nonzero.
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
     * Holds 0 when clean and 0x1 after invalidateAll.
     */
    public long mDirtyFlags;
}
