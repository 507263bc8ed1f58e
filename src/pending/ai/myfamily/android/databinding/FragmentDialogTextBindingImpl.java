/*
 * Concrete text-dialog binding whose sViewsWithIds holds one view id, taken from the maps
 * library's R class. The constructor forwards its arguments unchanged and holds no views. Its only
 * state is a dirty-flag word set by invalidateAll and cleared by executeBindings.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.maps.android.R;

public class FragmentDialogTextBindingImpl extends FragmentDialogTextBinding   {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
    }

    /**
     * Whatever localFieldCount is passed, onFieldChange below returns false, so no field change
     * causes a rebind.
     */
    public FragmentDialogTextBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is reported as set, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
