/*
 * Concrete binding for the SOS settings layout: a static map from view ids to binding slots, a
 * constructor that forwards the root and four widgets to the abstract binding, and a dirty flag
 * guarded by the instance monitor. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class FragmentSettingsSosBindingImpl extends FragmentSettingsSosBinding  {

    // layout view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four view ids map to slots 1 through 4, one slot each; SparseIntArray.get returns 0 for
        // any id not listed.
        sViewsWithIds.put(2131296410, 1);
        sViewsWithIds.put(2131297304, 2);
        sViewsWithIds.put(2131297536, 3);
        sViewsWithIds.put(2131297534, 4);
    }

    /**
     * Arguments pass through in the abstract constructor's order; they have four distinct types,
     * so a swap fails to compile.
     */
    public FragmentSettingsSosBindingImpl(DataBindingComponent bindingComponent, View root, ImageView iconView,
            SwitchMaterial sosSwitch, MaterialButton sosButton, LinearLayout containerLayout) {
        super(bindingComponent, root, iconView, sosSwitch, sosButton, containerLayout);
    }

    /**
     * The flag is set under the lock before requestRebind, so the scheduled rebind sees pending
     * work.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same monitor as the writers, returning true from invalidateAll until
        // executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting the flag back to 0 is all this rebind does; no widget is updated.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while bindings are pending
    public long mDirtyFlags;
}
