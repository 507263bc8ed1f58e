/*
 * Adds rebind bookkeeping to the eight-view layout above; no variables are bound and nothing
 * writes to the views. A single long flag, touched inside synchronized(this), is set to 1 by
 * invalidateAll before it calls requestRebind, read by hasPendingBindings, and reset to 0 by
 * executeBindings.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;

public class FragmentMapSelectorBindingImpl extends FragmentMapSelectorBinding {

    /**
     * Created once when the class loads; nine int keys are each paired with a distinct value from
     * 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296954, 1);
        sViewsWithIds.put(2131296952, 2);
        sViewsWithIds.put(2131297548, 3);
        sViewsWithIds.put(2131296722, 4);
        sViewsWithIds.put(2131296955, 5);
        sViewsWithIds.put(2131297095, 6);
        sViewsWithIds.put(2131297490, 7);
        sViewsWithIds.put(2131297489, 8);
        sViewsWithIds.put(2131297488, 9);
    }

    public FragmentMapSelectorBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView,
            HorizontalScrollView scrollView, ImageView imageViewSecond, ImageView imageViewThird, Chip chip,
            Chip chipSecond, Chip chipThird, ImageView imageViewFourth) {
        super(bindingComponent, root, imageView, scrollView, imageViewSecond, imageViewThird, chip, chipSecond,
                chipThird, imageViewFourth);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, so after invalidateAll stores 1 this returns
            // true until executeBindings stores 0.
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
    // dirty flag
    public long mDirtyFlags;
}
