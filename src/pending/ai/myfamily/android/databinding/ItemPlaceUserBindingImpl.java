/*
 * Binding with an image, a check box and a text view, tracked by one dirty flag under the instance
 * lock. invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings returns true only while it is set.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

public class ItemPlaceUserBindingImpl extends ItemPlaceUserBinding  {

    /**
     * Three keys mapped to positions 1 to 3; the first two, at the same positions, also open
     * ItemUserCallBindingImpl's table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297497, 1);
        sViewsWithIds.put(2131297498, 2);
        sViewsWithIds.put(2131297510, 3);
    }

    public ItemPlaceUserBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView,
            AppCompatCheckBox checkBox, TextView textView) {
        super(bindingComponent, root, imageView, checkBox, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock, and the rebind is requested after the lock is
                // released.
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
            // A single locked write clears every flag.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
