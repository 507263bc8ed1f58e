/*
 * Binds a small layout whose root is a LinearLayout with one id-tagged icon view. mapBindings
 * fills a two-slot array, the constructor tags the root with this binding and schedules a first
 * pass, and, with no variables, each pass only clears the dirty flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class CircleIconItemBinding extends CallBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the circleIcon view; slot 0 holds the root, which is why the array size below
        // is 2.
        sViewsWithIds.put(R.id.circleIcon, 1);
    }
    public long mDirtyFlags = -1L;
    public CircleIconItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
    }
    // Receives the layout's views, indexed by their binding slot.
    private CircleIconItemBinding(View view, Object[] bindings) {
        // CallBaseBinding receives no view references, so the icon is mapped but kept by no field
        // here.
        super(null, view);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
