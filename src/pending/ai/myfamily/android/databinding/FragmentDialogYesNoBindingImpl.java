/*
 * Concrete yes/no dialog binding that forwards four views to the base constructor in its parameter
 * order. sViewsWithIds keys five view ids to slots 1 to 5. The dirty-flag word is written under
 * the instance lock by invalidateAll and executeBindings, and read under it by hasPendingBindings.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.maps.android.R;

public class FragmentDialogYesNoBindingImpl extends FragmentDialogYesNoBinding   {

    /**
     * Slots 1 to 3 use the same ids as FragmentDialogOkBindingImpl's table, and slots 4 and 5 the
     * same ids as slots 4 and 5 of FragmentDialogLocationBindingImpl's table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297437, 1);
        sViewsWithIds.put(2131296548, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(2131297060, 4);
        sViewsWithIds.put(2131297549, 5);
    }

    /**
     * text and warnTitle are both TextViews, so swapping them here compiles but binds each to the
     * other's view.
     */
    public FragmentDialogYesNoBindingImpl(DataBindingComponent bindingComponent, View root, ImageView icon,
            TextView text, TextView warnTitle, MaterialButton confirmButton) {
        super(bindingComponent, root, icon, text, warnTitle, confirmButton);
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
