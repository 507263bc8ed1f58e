/*
 * Concrete binding for the map place marker layout. It pairs a static id-to-slot table with a
 * constructor that forwards the root and two widgets to the abstract binding, and with one
 * lock-guarded dirty flag. invalidateAll sets the flag and requests a rebind, and executeBindings
 * clears it.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class IconMapPlaceBindingImpl extends IconMapPlaceBinding  {

    // layout view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three view ids map to slots 1, 2 and 3; get returns 0 for any id not listed.
        sViewsWithIds.put(2131296775, 1);
        sViewsWithIds.put(2131296770, 2);
        sViewsWithIds.put(2131296769, 3);
    }

    public IconMapPlaceBindingImpl(DataBindingComponent bindingComponent, View root, ImageView markerIcon,
            FrameLayout markerFrame) {
        // The two views have different types, so swapping them would not compile.
        super(bindingComponent, root, markerIcon, markerFrame);
    }

    /**
     * Sets the flag under the lock before requestRebind, so the scheduled rebind sees pending
     * work.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads under the writers' lock and returns true only while a rebind is outstanding.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only resets the flag to 0; the marker views are not touched.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while bindings are pending
    public long mDirtyFlags;
}
