/*
 * Binding for an icon layout with one dirty flag guarded by the instance lock. invalidateAll marks
 * it dirty and requests a rebind, executeBindings resets the flag to 0, and hasPendingBindings
 * reports whether it is nonzero. The five views pass to the parent constructor unchanged.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.google.maps.android.R;

public class ItemIconBindingImpl extends ItemIconBinding  {

    /**
     * Five keys mapped to positions 1 to 5; the first key is R.id.icon from the maps library's R
     * class rather than a literal, so its value comes from that library's resources.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(2131296764, 2);
        sViewsWithIds.put(2131296763, 3);
        sViewsWithIds.put(2131296765, 4);
        sViewsWithIds.put(2131297200, 5);
    }

    public ItemIconBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, RelativeLayout layout, ImageView thirdImage, ProgressBar progressBar) {
        // The views are forwarded by position, so they must match the parent's order, with layout
        // third and progressBar last.
        super(bindingComponent, root, firstImage, secondImage, layout, thirdImage, progressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the lock before asking for the rebind.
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
            // Resets the flag in one locked write, so hasPendingBindings returns false afterward.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
