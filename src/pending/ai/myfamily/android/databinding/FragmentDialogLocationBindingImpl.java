/*
 * Concrete binding for the location dialog that forwards its two views to the base constructor.
 * sViewsWithIds assigns five view ids to slots 1 to 5, one of them taken from the maps library's R
 * class. invalidateAll, hasPendingBindings and executeBindings share one dirty-flag word under the
 * instance lock.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.maps.android.R;

public class FragmentDialogLocationBindingImpl extends FragmentDialogLocationBinding   {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297265, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(2131296869, 3);
        sViewsWithIds.put(2131297060, 4);
        sViewsWithIds.put(2131297549, 5);
    }

    public FragmentDialogLocationBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView locationText, MaterialButton confirmButton) {
        super(bindingComponent, root, locationText, confirmButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Because the flag is set before requestRebind, a pending check made while the
                // rebind is queued already returns true.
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
            // The rebind writes nothing to the views; it only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
