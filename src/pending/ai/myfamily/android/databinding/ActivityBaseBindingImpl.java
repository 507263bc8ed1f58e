/*
 * Builds the base screen binding by scanning an inflated view tree once and handing the views it
 * finds to the abstract parent. A static table maps each view ID to a slot in a 40-entry array
 * that ViewDataBinding.mapBindings fills, and the private constructor casts those slots to the
 * field types. With no variables to apply, the only state is a dirty-flag word. invalidateAll sets
 * that flag and executeBindings clears it, both under this object's lock.
 */
package ai.myfamily.android.databinding;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public class ActivityBaseBindingImpl extends ActivityBaseBinding  {

    /**
     * Maps view ID to slot index for mapBindings; each index from 1 to 39 appears exactly once.
     * Slot 0 has no entry, so the root RelativeLayout reaches it through its binding tag, which
     * the constructor later clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297316, 1);
        sViewsWithIds.put(2131296414, 2);
        sViewsWithIds.put(2131297125, 3);
        sViewsWithIds.put(2131296668, 4);
        sViewsWithIds.put(2131296453, 5);
        sViewsWithIds.put(2131296454, 6);
        sViewsWithIds.put(2131296491, 7);
        sViewsWithIds.put(2131296492, 8);
        sViewsWithIds.put(2131296433, 9);
        sViewsWithIds.put(2131296990, 10);
        sViewsWithIds.put(2131296988, 11);
        sViewsWithIds.put(2131296992, 12);
        sViewsWithIds.put(2131296989, 13);
        sViewsWithIds.put(2131296991, 14);
        sViewsWithIds.put(2131296437, 15);
        sViewsWithIds.put(2131296435, 16);
        sViewsWithIds.put(2131296813, 17);
        sViewsWithIds.put(2131297100, 18);
        sViewsWithIds.put(2131297098, 19);
        sViewsWithIds.put(2131296711, 20);
        sViewsWithIds.put(2131297127, 21);
        sViewsWithIds.put(2131297126, 22);
        sViewsWithIds.put(2131297482, 23);
        sViewsWithIds.put(2131297477, 24);
        sViewsWithIds.put(2131297478, 25);
        sViewsWithIds.put(2131297479, 26);
        sViewsWithIds.put(2131297480, 27);
        sViewsWithIds.put(2131297481, 28);
        sViewsWithIds.put(2131296463, 29);
        sViewsWithIds.put(2131296462, 30);
        sViewsWithIds.put(2131297318, 31);
        sViewsWithIds.put(2131296415, 32);
        sViewsWithIds.put(2131297313, 33);
        sViewsWithIds.put(2131296620, 34);
        sViewsWithIds.put(2131297464, 35);
        sViewsWithIds.put(2131296456, 36);
        sViewsWithIds.put(2131296619, 37);
        sViewsWithIds.put(2131296459, 38);
        sViewsWithIds.put(2131296460, 39);
    }
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll overwrites it with 1 before
     * the object is returned; any nonzero value means a binding pass is pending.
     */
    public long mDirtyFlags = -1L;

    public ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 40 slots so that indexes 0 to 39 all fit; giving a table entry an index above
        // 39 requires raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }
    private ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // the first field comes from slot 2 and rootLayout from slot 0. Each cast must match the
        // view type at that slot, or a ClassCastException is thrown during construction.
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[32]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[16]
            , (BottomNavigationView) bindings[15]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (MaterialButton) bindings[36]
            , (MaterialButton) bindings[38]
            , (MaterialButton) bindings[39]
            , (TextView) bindings[30]
            , (MaterialButton) bindings[29]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[37]
            , (View) bindings[34]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (View) bindings[11]
            , (View) bindings[13]
            , (View) bindings[10]
            , (View) bindings[14]
            , (View) bindings[12]
            , (FrameLayout) bindings[19]
            , (View) bindings[18]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[22]
            , (FrameLayout) bindings[21]
            , (SlidingUpPanelLayout) bindings[1]
            , (LinearLayout) bindings[35]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[23]
            );
        // Removes the binding tag that mapBindings used to place this view in slot 0, after its
        // reference has been stored.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the data binding library can look the binding
        // up from that view later.
        setRootTag(root);
        // Leaves the new binding with a pass pending, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag; the class holds no variables, so a pass writes nothing to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Written under the same lock that executeBindings and hasPendingBindings use, so a check
        // from another thread sees a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule the pass that ends in executeBindings.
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
}
