/*
 * Binds a dialog whose RelativeLayout root holds three Spinners, a TextView and an
 * AppCompatButton. The public constructor locates them through sViewsWithIds, and the private one
 * type-checks them. The views are not handed to the base constructor. mDirtyFlags is the only
 * mutable state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each under the instance lock.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

public class DialogSelectTimeIntervalBindingImpl extends DialogSelectTimeIntervalBinding   {

    /**
     * Maps child view ids to bindings-array slots 1 to 5; slot 0 is the root, hence the array size
     * of six passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296591, 1);
        sViewsWithIds.put(2131296755, 2);
        sViewsWithIds.put(2131297006, 3);
        sViewsWithIds.put(2131296448, 4);
        sViewsWithIds.put(2131296461, 5);
    }

    public DialogSelectTimeIntervalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogSelectTimeIntervalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The bound child views are only type-checked.
        TextView textView = (TextView) bindings[4];
        AppCompatButton button = (AppCompatButton) bindings[5];
        Spinner firstSpinner = (Spinner) bindings[1];
        Spinner secondSpinner = (Spinner) bindings[2];
        Spinner thirdSpinner = (Spinner) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slot 0 is the root itself; once its tag is cleared, setRootTag records this binding on
        // the root view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and requests a rebind, so a
        // new binding starts with work pending.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
