/*
 * Binds a permissions settings layout by finding eighteen id-tagged views plus the root
 * LinearLayout and handing the typed views to AbstractSwitchSettingsBinding. The public
 * constructor runs mapBindings over the root view, and the private constructor casts slots of the
 * returned array into the superclass parameters. The layout declares no variables and observes no
 * fields, so rebind state is a single dirty bit: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

public final class DevicePermissionsBinding extends AbstractSwitchSettingsBinding {

    // Maps view ids to their slot in the mapped bindings array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 1
     * before the binding is used; any nonzero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;
    static {
        VIEW_IDS.put(R.id.backBtn, 1);
        VIEW_IDS.put(R.id.device_settings_scroll, 2);
        VIEW_IDS.put(R.id.gps_enable_check, 3);
        VIEW_IDS.put(R.id.gps_enable_check_title, 4);
        VIEW_IDS.put(R.id.location_permission_check, 5);
        VIEW_IDS.put(R.id.location_permission_title, 6);
        VIEW_IDS.put(R.id.location_background_permission_check, 7);
        VIEW_IDS.put(R.id.location_background_permission_title, 8);
        VIEW_IDS.put(R.id.physical_activity_check, 9);
        VIEW_IDS.put(R.id.physical_activity_title, 10);
        VIEW_IDS.put(R.id.camera_permission_check, 11);
        VIEW_IDS.put(R.id.camera_permission_title, 12);
        VIEW_IDS.put(R.id.mic_permission_check, 13);
        VIEW_IDS.put(R.id.mic_permission_title, 14);
        VIEW_IDS.put(R.id.storage_permission_check, 15);
        VIEW_IDS.put(R.id.storage_permission_title, 16);
        VIEW_IDS.put(R.id.background_permission_check, 17);
        VIEW_IDS.put(R.id.background_permission_title, 18);
    }

    public DevicePermissionsBinding(@NonNull View rootView) {
        // The array size 19 is root slot 0 plus the id slots 1 through 18, so adding an entry to
        // VIEW_IDS requires raising this size too.
        this(rootView, mapBindings(null, rootView, 19, null, VIEW_IDS));
    }

    private DevicePermissionsBinding(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, slot 17
        // comes second. Many are SwitchCompat, so swapping two still compiles but wires the wrong
        // view.
        super(null, root,
                (ImageView) bindings[1],
                (SwitchCompat) bindings[17],
                (SwitchCompat) bindings[11],
                (ScrollView) bindings[2],
                (SwitchCompat) bindings[3],
                (SwitchCompat) bindings[7],
                (TextView) bindings[8],
                (SwitchCompat) bindings[5],
                (TextView) bindings[6],
                (SwitchCompat) bindings[13],
                (SwitchCompat) bindings[9],
                (TextView) bindings[10],
                (SwitchCompat) bindings[15]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registering the binding as a tag on the root lets DataBindingUtil.getBinding return this
        // instance for that view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings pass once the views and
        // the tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is only read and written under the instance lock, so calls from different
        // threads see a consistent value.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells callers that the layout has no variable to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are ever registered here, so there is never a change to react to.
        return false;
    }
}
