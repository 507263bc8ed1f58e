/*
 * Concrete data binding for a settings screen that pairs a static table of view ids with the
 * pending-rebind bookkeeping ViewDataBinding expects. The constructor only forwards the root and
 * twenty-four widgets to the superclass. State is a single dirty-flag field, guarded by the
 * instance monitor: invalidateAll sets it and asks for a rebind, hasPendingBindings reports
 * whether it is set, and executeBindings clears it. Variables and observed-field changes are not
 * acted on, so each rebind only resets the flag.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public class FragmentSettingsDriveBindingImpl extends FragmentSettingsDriveBinding  {

    // layout view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view ids and values are binding slots 1 to 25, each id appearing once;
        // SparseIntArray.get on an id that was never put returns 0, which no entry here uses.
        sViewsWithIds.put(2131296410, 1);
        sViewsWithIds.put(2131297250, 2);
        sViewsWithIds.put(2131297251, 3);
        sViewsWithIds.put(2131297296, 4);
        sViewsWithIds.put(2131297297, 5);
        sViewsWithIds.put(2131296746, 6);
        sViewsWithIds.put(2131296747, 7);
        sViewsWithIds.put(2131297515, 8);
        sViewsWithIds.put(2131297516, 9);
        sViewsWithIds.put(2131297219, 10);
        sViewsWithIds.put(2131296738, 11);
        sViewsWithIds.put(2131296739, 12);
        sViewsWithIds.put(2131297253, 13);
        sViewsWithIds.put(2131296749, 14);
        sViewsWithIds.put(2131296525, 15);
        sViewsWithIds.put(2131296526, 16);
        sViewsWithIds.put(2131296527, 17);
        sViewsWithIds.put(2131296528, 18);
        sViewsWithIds.put(2131296401, 19);
        sViewsWithIds.put(2131296879, 20);
        sViewsWithIds.put(2131296750, 21);
        sViewsWithIds.put(2131296884, 22);
        sViewsWithIds.put(2131296885, 23);
        sViewsWithIds.put(2131296445, 24);
        sViewsWithIds.put(2131296595, 25);
    }

    /**
     * Parameter order must match the superclass exactly, because many neighbours share a type
     * (five SeekBars, five TextViews, five LinearLayouts, four Chips, three SwitchCompats);
     * swapping two of the same type still compiles but hands the wrong widget to that field.
     */
    public FragmentSettingsDriveBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout firstLayout,
            ImageView imageView, TextView firstText, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip,
            MaterialButton button, LinearLayout secondLayout, SwitchCompat firstSwitch, SeekBar firstSeekBar,
            TextView secondText, LinearLayout thirdLayout, SeekBar secondSeekBar, SeekBar thirdSeekBar,
            TextView thirdText, SwitchCompat secondSwitch, SwitchCompat thirdSwitch, LinearLayout fourthLayout,
            LinearLayout fifthLayout, SeekBar fourthSeekBar, TextView fourthText, SeekBar fifthSeekBar,
            TextView fifthText) {
        super(bindingComponent, root, firstLayout, imageView, firstText, firstChip, secondChip, thirdChip, fourthChip,
                button, secondLayout, firstSwitch, firstSeekBar, secondText, thirdLayout, secondSeekBar, thirdSeekBar,
                thirdText, secondSwitch, thirdSwitch, fourthLayout, fifthLayout, fourthSeekBar, fourthText,
                fifthSeekBar, fifthText);
    }

    /**
     * The flag is written under the lock before requestRebind is called, so a rebind scheduled by
     * that call already sees hasPendingBindings return true.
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
        // Reading under the same monitor that guards every write makes a value set by another
        // thread visible; the result is true from invalidateAll until the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing the flag is the whole rebind: no view is updated, and afterwards hasPendingBindings
     * returns false until invalidateAll runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Returns true for any variableId, null included, and stores nothing, so a caller that
     * branches on the result treats every variable as handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returning false means a change to an observed field never marks this binding dirty or
     * schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // non-zero while bindings are pending
    public long mDirtyFlags;
}
