/*
 * Binds the settings screen layout, rooted in a LinearLayout, onto ProfileBaseBinding2. The public
 * constructor maps the tree into 48 slots; the private one casts 39 of them into base fields in
 * the base's parameter order, tags the root and invalidates it. With no variables and no observed
 * fields, each rebind only clears mDirtyFlags, so view state is set by whoever holds this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class SettingsBinding2 extends ProfileBaseBinding2 {

    /**
     * 47 ids fill slots 1 to 47 in the order listed; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds 
        = new SparseIntArray();
    
    static {
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.btn_home, 1);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.profile_layout, 2);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.avatar_img, 3);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.avatar_camera_img, 4);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.name_edit_text, 5);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.name_txt, 6);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.edit_btn, 7);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.saveHistoryLayout, 8);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.history_chips, 9);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.chip1, 10);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.chip2, 11);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.chip3, 12);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.chip4, 13);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.group1, 14);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.user_btn_settings, 15);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.user_btn_settings_icon, 16);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.sos_btn_settings, 17);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.sos_btn_settings_icon, 18);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.drive_btn_settings, 19);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.drive_btn_settings_icon, 20);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.permission_btn_settings, 21);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.permission_btn_settings_icon, 22);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.group3, 23);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.premium_btn_settings, 24);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.premium_btn_settings_icon, 25);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.premium_badge, 26);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.group2, 27);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.help_btn_settings, 28);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.help_btn_settings_icon, 29);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.privacy_btn_settings, 30);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.privacy_btn_settings_icon, 31);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.estimate_btn_settings, 32);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.estimate_btn_settings_icon, 33);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.send_logs_btn, 34);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.send_logs_btn_icon, 35);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.err_msg, 36);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.send_btn, 37);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.group4, 38);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.info_root_layout, 39);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.info_root_icon, 40);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.info_frida_layout, 41);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.info_frida_icon, 42);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.info_xposed_layout, 43);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.info_xposed_icon, 44);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.info_signing_layout, 45);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.info_signing_icon, 46);
        sViewsWithIds.put(ai.myfamily.android.R.IdResources.settings_txt_version, 47);
    }
    /**
     * All bits set until the constructor's invalidateAll stores 1.
     */
    public long mDirtyFlags = -1L;

    public SettingsBinding2(View rootView) {
        // 48 slots: 47 ids plus the root; the size must exceed the highest slot, 47.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 48, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private SettingsBinding2(View rootView, Object[] bindings) {
        // Arguments follow ProfileBaseBinding2's parameter order, not slot order: slot 4 becomes
        // avatarCameraImage, slot 3 avatarImage and slot 1 btnExit; slots 10 to 13 are the four
        // chips; slot 36 is cast to EditText for logMessageInput and slot 38 fills infoGroup;
        // slots 41, 45 and 43 fill infoBanner, noticeBanner and slaveRequestBanner in that order;
        // the last three take slots 2, 9 and 8 as avatarFrame, expandedLayout and collapsedLayout.
        // A cast that does not match the layout's view class throws ClassCastException here.
        super(null, rootView,
            ((ImageView) bindings[4]),
            ((ImageView) bindings[3]),
            ((ImageView) bindings[1]),
            ((Chip) bindings[10]),
            ((Chip) bindings[11]),
            ((Chip) bindings[12]),
            ((Chip) bindings[13]),
            ((LinearLayout) bindings[19]),
            ((ImageView) bindings[20]),
            ((ImageView) bindings[7]),
            ((EditText) bindings[36]),
            ((LinearLayout) bindings[32]),
            ((ImageView) bindings[33]),
            ((LinearLayout) bindings[38]),
            ((LinearLayout) bindings[28]),
            ((ImageView) bindings[29]),
            ((LinearLayout) bindings[41]),
            ((LinearLayout) bindings[45]),
            ((LinearLayout) bindings[43]),
            ((EditText) bindings[5]),
            ((TextView) bindings[6]),
            ((LinearLayout) bindings[21]),
            ((ImageView) bindings[22]),
            ((View) bindings[26]),
            ((LinearLayout) bindings[24]),
            ((ImageView) bindings[25]),
            ((LinearLayout) bindings[30]),
            ((ImageView) bindings[31]),
            ((MaterialButton) bindings[37]),
            ((LinearLayout) bindings[34]),
            ((ImageView) bindings[35]),
            ((TextView) bindings[47]),
            ((LinearLayout) bindings[17]),
            ((ImageView) bindings[18]),
            ((LinearLayout) bindings[15]),
            ((ImageView) bindings[16]), (LinearLayout) bindings[2], (LinearLayout) bindings[9], (LinearLayout) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets code holding only the root view retrieve this binding through the dataBinding tag.
        rootView.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
        // Leaves a rebind pending, so hasPendingBindings returns true until it runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Shares the lock with hasPendingBindings and executeBindings, so the flag is never read
        // mid-write.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the starting -1, means a rebind is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; no view is touched because the binding has no variables.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
