/*
 * Binds a form layout with three EditText fields and six SwitchCompat switches: 25 ids map to
 * slots 1 to 25, with the root in slot 0. The private constructor hands 21 views to
 * SettingsFormBindingBase and bindViews casts the remaining five, so each of the 26 slots is used
 * once. The binding has no variables. Its only state is a dirty flag that invalidateAll sets to 1,
 * executeBindings clears and hasPendingBindings tests.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public final class PermissionsBinding extends SettingsFormBindingBase {
    /**
     * Keys are view ids, and a second put with the same id would overwrite the earlier slot.
     */
    public static final SparseIntArray viewIndexes;

    /**
     * Set to -1 by the initializer, then to 1 by invalidateAll before the constructor returns.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.IdResources.m_kid_on_title, 1);
        viewIndexes.put(R.IdResources.m_kid_on_desc, 2);
        viewIndexes.put(R.IdResources.m_kid_on_img_pass, 3);
        viewIndexes.put(R.IdResources.m_kid_on_lbl_password, 4);
        viewIndexes.put(R.IdResources.m_kid_on_txt_password, 5);
        viewIndexes.put(R.IdResources.m_kid_on_img_confirm_pass, 6);
        viewIndexes.put(R.IdResources.m_kid_on_lbl_password_confirm, 7);
        viewIndexes.put(R.IdResources.m_kid_on_txt_password_confirm, 8);
        viewIndexes.put(R.IdResources.m_kid_on_img_email_restore, 9);
        viewIndexes.put(R.IdResources.m_kid_on_lbl_email, 10);
        viewIndexes.put(R.IdResources.m_kid_on_txt_email, 11);
        viewIndexes.put(R.IdResources.m_kid_on_lbl_status, 12);
        viewIndexes.put(R.IdResources.background_permission_check, 13);
        viewIndexes.put(R.IdResources.background_permission_title, 14);
        viewIndexes.put(R.IdResources.location_permission_check, 15);
        viewIndexes.put(R.IdResources.location_permission_title, 16);
        viewIndexes.put(R.IdResources.location_background_permission_check, 17);
        viewIndexes.put(R.IdResources.location_background_permission_title, 18);
        viewIndexes.put(R.IdResources.physical_activity_check, 19);
        viewIndexes.put(R.IdResources.physical_activity_title, 20);
        viewIndexes.put(R.IdResources.camera_permission_check, 21);
        viewIndexes.put(R.IdResources.camera_permission_title, 22);
        viewIndexes.put(R.IdResources.mic_permission_check, 23);
        viewIndexes.put(R.IdResources.mic_permission_title, 24);
        viewIndexes.put(R.IdResources.m_kid_on_btn_on, 25);
    }

    public PermissionsBinding(View rootView) {
        this(rootView, PermissionsBinding.bindViews(rootView));
    }

    private PermissionsBinding(View rootView, Object[] views) {
        // Each switch is followed by the title in the next slot, as with 13 and 14 or 21 and 22.
        // Slot 25 goes in ninth place as an AppCompatButton, and slot 0 goes in tenth place as a
        // ScrollView.
        super(null, rootView, (SwitchCompat) views[13], (TextView) views[14], (SwitchCompat) views[21],
                (TextView) views[22], (SwitchCompat) views[17], (TextView) views[18], (SwitchCompat) views[15],
                (TextView) views[16], (AppCompatButton) views[25], (ScrollView) views[0], (ImageView) views[6],
                (ImageView) views[9], (ImageView) views[3], (TextView) views[12], (EditText) views[11],
                (EditText) views[5], (EditText) views[8], (SwitchCompat) views[23], (TextView) views[24],
                (SwitchCompat) views[19], (TextView) views[20]);
        // scrollContainer is an inherited field; clearing its plain tag happens after super() has
        // stored the views.
        this.scrollContainer.setTag(null);
        rootView.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindViews(View rootView) {
        // 26 slots: 25 ids plus the root in slot 0.
        Object[] views = ViewDataBinding.mapBindings(null, rootView, 26, null, viewIndexes);
        // Views mapped by id but not kept as fields; the casts still check their types.
        TextView descriptionText = (TextView) views[2];
        TextView emailLabel = (TextView) views[10];
        TextView passwordLabel = (TextView) views[4];
        TextView passwordConfirmLabel = (TextView) views[7];
        TextView titleText = (TextView) views[1];
        return views;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind lets the library schedule executeBindings later rather than running it
        // here.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
