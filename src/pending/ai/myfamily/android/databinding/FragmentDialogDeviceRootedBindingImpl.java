/*
 * Concrete binding for that dialog, passing its button to the base constructor unchanged.
 * sViewsWithIds keys two view ids to slots 1 and 2. The dirty word is set by invalidateAll before
 * a rebind is requested, tested by hasPendingBindings and cleared by executeBindings.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.maps.android.R;

public class FragmentDialogDeviceRootedBindingImpl extends FragmentDialogDeviceRootedBinding   {

    /**
     * Slot 1 uses the maps library's R.id.text, so its value follows that library's resources;
     * slot 2 is a literal.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(2131297070, 2);
    }

    public FragmentDialogDeviceRootedBindingImpl(DataBindingComponent bindingComponent, View root,
            MaterialButton rootedButton) {
        super(bindingComponent, root, rootedButton);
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
        // Accepts any variable id without storing it.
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
