/*
 * Concrete binding for the user settings layout: a static id-to-slot table, a constructor that
 * forwards the root and seven widgets to the abstract binding, and one dirty flag guarded by the
 * instance lock. invalidateAll sets the flag and requests a rebind, hasPendingBindings reads it,
 * and executeBindings clears it without changing any view.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public class FragmentSettingsUserBindingImpl extends FragmentSettingsUserBinding  {

    // layout view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eight view ids map to slots 1 through 8, each id once; get returns 0 for an id not in
        // the table.
        sViewsWithIds.put(2131296410, 1);
        sViewsWithIds.put(2131296557, 2);
        sViewsWithIds.put(2131296953, 3);
        sViewsWithIds.put(2131296852, 4);
        sViewsWithIds.put(2131297279, 5);
        sViewsWithIds.put(2131296524, 6);
        sViewsWithIds.put(2131297000, 7);
        sViewsWithIds.put(2131296662, 8);
    }

    /**
     * Order must match the abstract constructor: the two SwitchCompats and two Chips are each
     * interchangeable by type, so swapping either pair compiles but wires the wrong widget.
     */
    public FragmentSettingsUserBindingImpl(DataBindingComponent bindingComponent, View root, ImageView avatarView,
            SwitchCompat enableSwitch, RecyclerView userList, Chip chipFirst, AppCompatSpinner accountSpinner,
            Chip chipSecond, SwitchCompat toggleSwitch) {
        super(bindingComponent, root, avatarView, enableSwitch, userList, chipFirst, accountSpinner, chipSecond,
                toggleSwitch);
    }

    /**
     * Writes the flag under the lock and only then calls requestRebind, so the resulting rebind
     * sees hasPendingBindings as true.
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
        // Shares the writers' lock so a flag set on any thread is visible; true only while a
        // rebind is outstanding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flag so hasPendingBindings turns false; the widgets are left unchanged.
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
