/*
 * Concrete binding for the permissions settings layout: a static id table, a constructor that
 * forwards the root and twelve widgets to the abstract binding, and a dirty flag under the
 * instance lock. invalidateAll sets the flag and requests a rebind, hasPendingBindings reads it,
 * and executeBindings clears it without touching any view. No variable is accepted and no field
 * change triggers work.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

public class FragmentSettingsPermissionBindingImpl extends FragmentSettingsPermissionBinding  {

    // layout view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Sixteen view ids map to binding slots 1 through 16 with no id repeated; an unknown id
        // looked up with get returns 0.
        sViewsWithIds.put(2131296410, 1);
        sViewsWithIds.put(2131296607, 2);
        sViewsWithIds.put(2131296723, 3);
        sViewsWithIds.put(2131296724, 4);
        sViewsWithIds.put(2131296887, 5);
        sViewsWithIds.put(2131296888, 6);
        sViewsWithIds.put(2131296881, 7);
        sViewsWithIds.put(2131296882, 8);
        sViewsWithIds.put(2131297129, 9);
        sViewsWithIds.put(2131297130, 10);
        sViewsWithIds.put(2131296493, 11);
        sViewsWithIds.put(2131296494, 12);
        sViewsWithIds.put(2131297001, 13);
        sViewsWithIds.put(2131297002, 14);
        sViewsWithIds.put(2131296411, 15);
        sViewsWithIds.put(2131296412, 16);
    }

    public FragmentSettingsPermissionBindingImpl(DataBindingComponent bindingComponent, View root, ImageView iconView,
            SwitchCompat switchOne, SwitchCompat switchTwo, ScrollView scrollContainer, SwitchCompat switchThree,
            SwitchCompat switchFour, TextView statusText, SwitchCompat switchFive, TextView descriptionText,
            SwitchCompat switchSix, SwitchCompat switchSeven, TextView footerText) {
        // The order must follow the abstract constructor, because seven arguments are
        // SwitchCompats and three are TextViews; a swap among them still compiles but binds the
        // wrong widget.
        super(bindingComponent, root, iconView, switchOne, switchTwo, scrollContainer, switchThree, switchFour,
                statusText, switchFive, descriptionText, switchSix, switchSeven, footerText);
    }

    /**
     * Sets the flag under the lock first, then calls requestRebind outside it, so a rebind
     * scheduled from that call finds hasPendingBindings true.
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
        // Uses the same lock as the writers so a flag set on another thread is seen; returns true
        // only between invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flag to 0 so the binding reports no pending work; no widget state changes here.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns false for every variableId, so callers learn that this layout declares no binding
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * A false result means no observed-field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // non-zero while bindings are pending
    public long mDirtyFlags;
}
