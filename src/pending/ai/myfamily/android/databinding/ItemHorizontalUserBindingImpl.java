/*
 * Binding with six image views and a layout, tracked by one dirty flag under the instance lock.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it without writing to
 * any view, and hasPendingBindings returns true only while it is set.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class ItemHorizontalUserBindingImpl extends ItemHorizontalUserBinding  {

    /**
     * Seven keys mapped to positions 1 to 7; all seven also appear in
     * ItemCircleListUserBindingImpl's table, but at different positions, so a position means
     * something only within its own table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296761, 1);
        sViewsWithIds.put(2131296537, 2);
        sViewsWithIds.put(2131297114, 3);
        sViewsWithIds.put(2131296826, 4);
        sViewsWithIds.put(2131296825, 5);
        sViewsWithIds.put(2131296539, 6);
        sViewsWithIds.put(2131296538, 7);
    }

    /**
     * Arguments go to the parent in its own parameter order, with layout last.
     */
    public ItemHorizontalUserBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage,
            ImageView sixthImage, LinearLayout layout) {
        super(bindingComponent, root, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage,
                layout);
    }

    @Override
    public final void invalidateAll() {
        // Setting the flag under the lock keeps the write atomic with respect to executeBindings;
        // then a rebind is requested.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the lock, so a value written by another thread is seen.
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
     * Holds only 0 or 0x1 as written by the methods here.
     */
    public long mDirtyFlags;
}
