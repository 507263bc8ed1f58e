/*
 * Concrete binding for the premium dialog that takes three views ready-made and passes them to the
 * base constructor. sViewsWithIds keys nine view ids to slots 1 to 9, more than the three views
 * held in fields. invalidateAll, hasPendingBindings and executeBindings coordinate through one
 * dirty-flag word under the instance lock.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public class FragmentDialogPremiumBindingImpl extends FragmentDialogPremiumBinding   {

    /**
     * Slots are numbered by insertion order, not by id value; for example, id 2131297183 sits in
     * slot 2 and the smaller 2131296570 in slot 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296727, 1);
        sViewsWithIds.put(2131297183, 2);
        sViewsWithIds.put(2131297179, 3);
        sViewsWithIds.put(2131296570, 4);
        sViewsWithIds.put(2131297376, 5);
        sViewsWithIds.put(2131296458, 6);
        sViewsWithIds.put(2131297375, 7);
        sViewsWithIds.put(2131297461, 8);
        sViewsWithIds.put(2131297374, 9);
    }

    public FragmentDialogPremiumBindingImpl(DataBindingComponent bindingComponent, View root, ImageView icon,
            MaterialButton premiumDialogUpgradeButton, TextView subtitle) {
        super(bindingComponent, root, icon, premiumDialogUpgradeButton, subtitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind follows the flag write, so the queued rebind finds work pending.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
