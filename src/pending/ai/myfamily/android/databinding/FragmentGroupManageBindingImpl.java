/*
 * Tracks whether a rebind is pending for a layout that holds a compose view and a scroll view,
 * with no variables and no observed fields, so binding never writes to any view. invalidateAll
 * raises a single flag and asks for a rebind, executeBindings only clears that flag, and
 * hasPendingBindings reads it; all three touch the flag under this object's monitor.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class FragmentGroupManageBindingImpl extends FragmentGroupManageBinding {

    /**
     * Filled once when the class loads, with a single int key paired to the value 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296562, 1);
    }

    public FragmentGroupManageBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView,
            ScrollView scrollView) {
        super(bindingComponent, root, composeView, scrollView);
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
    // dirty flag
    public long mDirtyFlags;
}
