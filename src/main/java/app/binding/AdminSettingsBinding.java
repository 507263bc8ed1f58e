/*
 * Connects an inflated settings view tree to the view fields declared by
 * ProfileSettingsBaseBinding, and binds no data variables or expressions. The static table gives
 * each view id a slot, the public constructor has mapBindings fill an array with that many slots,
 * and the private constructor casts each slot into the superclass constructor. After that, the
 * remaining methods only track whether a rebind is pending: invalidateAll sets the flag and queues
 * a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AdminSettingsBinding extends ProfileSettingsBaseBinding {
    /**
     * Dirty bits, where any non-zero value means a rebind is pending. The field starts at -1 (all
     * bits set), the constructor's invalidateAll narrows it to 1, and executeBindings resets it to
     * 0.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root view, so
     * ids take 1 to 19. A new id needs the next free slot, and the count passed to mapBindings
     * must be raised to match.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.admin_settings_layout, 1);
        sViewsWithIds.put(R.id.name_edit_text, 2);
        sViewsWithIds.put(R.id.name_txt, 3);
        sViewsWithIds.put(R.id.edit_btn, 4);
        sViewsWithIds.put(R.id.iconsRv, 5);
        sViewsWithIds.put(R.id.private_switch, 6);
        sViewsWithIds.put(R.id.emergency_pin_switch, 7);
        sViewsWithIds.put(R.id.delete_layout, 8);
        sViewsWithIds.put(R.id.delete_icon, 9);
        sViewsWithIds.put(R.id.leave_layout, 10);
        sViewsWithIds.put(R.id.leave_icon, 11);
        sViewsWithIds.put(R.id.change_admin_layout, 12);
        sViewsWithIds.put(R.id.change_admin_btn, 13);
        sViewsWithIds.put(R.id.showLocationLayout, 14);
        sViewsWithIds.put(R.id.showLocationSwitch, 15);
        sViewsWithIds.put(R.id.alarmSwitch, 16);
        sViewsWithIds.put(R.id.sendPanicSignalSwitch, 17);
        sViewsWithIds.put(R.id.driveLayout, 18);
        sViewsWithIds.put(R.id.driveSwitch, 19);
    }

    /**
     * The count must be the highest slot plus one (19 + 1 = 20) so that every slot in the table
     * fits in the array.
     */
    public AdminSettingsBinding(View root) {
        // The views are looked up once and handed to the private constructor.
        this(root, mapBindings(null, root, 20, null, sViewsWithIds));
    }

    /**
     * Each cast must match the view type at that slot in the layout, or construction throws
     * ClassCastException. Arguments follow the superclass parameter order, not slot order, and
     * slot 0 is the root ScrollView.
     */
    private AdminSettingsBinding(View root, Object[] bindings) {
        super(
                null,
                root,

                // adminSettingsLayout
                (LinearLayout) bindings[1],

                // alarmSwitch
                (SwitchMaterial) bindings[16],

                // changeAdminBtn
                (MaterialButton) bindings[13],

                // changeAdminLayout
                (LinearLayout) bindings[12],

                // deleteIcon
                (ImageView) bindings[9],

                // deleteLayout
                (LinearLayout) bindings[8],

                // driveLayout
                (LinearLayout) bindings[18],

                // driveSwitch
                (SwitchMaterial) bindings[19],

                // editBtn
                (ImageView) bindings[4],

                // emergencyPinSwitch
                (SwitchMaterial) bindings[7],

                // iconsRv
                (RecyclerView) bindings[5],

                // leaveIcon
                (ImageView) bindings[11],

                // leaveLayout
                (LinearLayout) bindings[10],

                // nameEditText
                (EditText) bindings[2],

                // nameTxt
                (TextView) bindings[3],

                // privateSwitch
                (SwitchMaterial) bindings[6],

                // sendPanicSignalSwitch
                (SwitchMaterial) bindings[17],

                // showLocationSwitch
                (SwitchMaterial) bindings[15],

                // scrollContainer
                (ScrollView) bindings[0]);

        // Clears the tag on the root that mapBindings read to place it at slot 0, then tags the
        // root with this binding so the binding can be fetched back from the view.
        this.scrollContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and queues its first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps the flag consistent with a concurrent executeBindings or
        // hasPendingBindings.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock, and queues a later pass instead of binding now.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The layout has no expressions to apply, so a pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables are declared, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The superclass is given zero observed fields, so no change can arrive here and false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
