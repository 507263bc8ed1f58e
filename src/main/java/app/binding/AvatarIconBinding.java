/*
 * Binds an avatar-icon layout rooted in a RelativeLayout: the public constructor maps the view
 * tree once, and the private one hands five child views to AvatarIconBaseBinding, tags the root
 * with this binding and marks it dirty. The binding declares no variables, so when the scheduled
 * rebind runs it only clears the dirty flags and leaves every view untouched.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public final class AvatarIconBinding extends AvatarIconBaseBinding {

    /**
     * Maps each layout id to a slot in the mapped array; slot 0 is kept for the root, so these ids
     * fill slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds 
        = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.IdResources.icon, 1);
        sViewsWithIds.put(R.IdResources.icon_camera_layout, 2);
        sViewsWithIds.put(R.IdResources.icon_camera_img, 3);
        sViewsWithIds.put(R.IdResources.icon_check_view, 4);
        sViewsWithIds.put(R.IdResources.progress, 5);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to bit 0, and
     * executeBindings zeroes it.
     */
    public long mDirtyFlags = -1L;

    public AvatarIconBinding(View rootView) {
        // The array size must exceed the largest slot in sViewsWithIds: 5 ids plus the root slot
        // gives 6.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private AvatarIconBinding(View rootView, Object[] bindings) {
        super(null, rootView,
            ((ImageView) bindings[1]),
            ((ImageView) bindings[3]),
            ((RelativeLayout) bindings[2]),
            ((ImageView) bindings[4]),
            ((ProgressBar) bindings[5])
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        rootView.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
