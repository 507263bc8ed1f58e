/*
 * Concrete binding for the OK dialog, forwarding its three views to the base constructor
 * unchanged. sViewsWithIds assigns four view ids to slots 1 to 4. A single dirty-flag word,
 * guarded by the instance lock, records whether a rebind is due, and executeBindings clears it.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.maps.android.R;

public class FragmentDialogOkBindingImpl extends FragmentDialogOkBinding   {

    /**
     * Slot 3 takes R.id.text from the maps library instead of a literal, while the other three
     * entries are literals.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297437, 1);
        sViewsWithIds.put(2131296548, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(2131297070, 4);
    }

    public FragmentDialogOkBindingImpl(DataBindingComponent bindingComponent, View root, ImageView icon,
            MaterialButton okButton, TextView okCancelDialogText) {
        super(bindingComponent, root, icon, okButton, okCancelDialogText);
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
            // Returns true for any nonzero flag value, and false only after executeBindings or
            // before the first invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
