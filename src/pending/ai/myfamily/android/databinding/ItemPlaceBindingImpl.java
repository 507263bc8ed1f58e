/*
 * Place item binding with a one-bit dirty flag under the instance lock. invalidateAll sets the
 * flag and requests a rebind, executeBindings resets it, and hasPendingBindings reports whether it
 * is set. The two images and the layout pass to the parent unchanged.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.maps.android.R;

public class ItemPlaceBindingImpl extends ItemPlaceBinding  {

    /**
     * Two keys; the first is R.id.icon from the maps library's R class, at position 1 as in
     * ItemIconBindingImpl, and the second is a literal at position 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(2131297134, 2);
    }

    public ItemPlaceBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, LinearLayout layout) {
        super(bindingComponent, root, firstImage, secondImage, layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock so it cannot interleave with a concurrent reset.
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
            // After this, hasPendingBindings returns false until the flag is set again.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
