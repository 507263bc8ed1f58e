/*
 * Wraps a caller-supplied RelativeLayout and implements the standard ViewDataBinding hooks around
 * one dirty flag, all under the instance lock. invalidateAll() sets the flag and calls
 * requestRebind(), executeBindings() clears it, and hasPendingBindings() tests it.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

public class DialogSelectExecutorBindingImpl extends DialogSelectExecutorBinding  {

    /**
     * Maps four view ids to slots 1 through 4; the ids in slots 2 and 3 are the same two ids that
     * the date and group-sort tables put in slots 4 and 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297513, 1);
        sViewsWithIds.put(2131296448, 2);
        sViewsWithIds.put(2131296461, 3);
        sViewsWithIds.put(2131296449, 4);
    }

    public DialogSelectExecutorBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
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

    /**
     * Returns true for any id and value and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Defaults to zero, so hasPendingBindings() returns false until invalidateAll() sets bit 0x1.
     */
    public long mDirtyFlags;
}
