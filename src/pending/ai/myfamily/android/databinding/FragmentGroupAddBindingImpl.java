/*
 * Concrete binding that forwards one ScrollView to the base constructor, while sViewsWithIds keys
 * fourteen view ids to slots 1 to 14. Its state is a dirty-flag word: invalidateAll sets it and
 * requests a rebind, hasPendingBindings tests it and executeBindings clears it.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

public class FragmentGroupAddBindingImpl extends FragmentGroupAddBinding   {

    /**
     * Six consecutive ids fill slots 4 to 9, and the first two entries use the same ids as slots 1
     * and 3 of FragmentAddPlaceBindingImpl's table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297042, 1);
        sViewsWithIds.put(2131296648, 2);
        sViewsWithIds.put(2131296749, 3);
        sViewsWithIds.put(2131296525, 4);
        sViewsWithIds.put(2131296526, 5);
        sViewsWithIds.put(2131296527, 6);
        sViewsWithIds.put(2131296528, 7);
        sViewsWithIds.put(2131296529, 8);
        sViewsWithIds.put(2131296530, 9);
        sViewsWithIds.put(2131296776, 10);
        sViewsWithIds.put(2131296667, 11);
        sViewsWithIds.put(2131297197, 12);
        sViewsWithIds.put(2131297254, 13);
        sViewsWithIds.put(2131296875, 14);
    }

    public FragmentGroupAddBindingImpl(DataBindingComponent bindingComponent, View root, ScrollView scrollView) {
        super(bindingComponent, root, scrollView);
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
        // Any variable id is accepted and ignored, so setting one never schedules a rebind.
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
