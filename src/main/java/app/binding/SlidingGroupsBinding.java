/*
 * Binds the groups screen, rooted in a RelativeLayout, onto MainPanelBinding: a sliding-up panel,
 * a more button, a search field, the group list, create and join actions, and a permission overlay
 * with title, description, four step texts and two buttons. The public constructor maps the tree
 * into twenty slots; the private one casts sixteen of them into base fields in the base's
 * parameter order, tags the root and invalidates it. Because no variables exist, a rebind only
 * clears mDirtyFlags.
 */
package app.binding;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class SlidingGroupsBinding extends MainPanelBinding {

    /**
     * 19 ids fill slots 1 to 19; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds 
        = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.IdResources.slide_up_panel, 1);
        sViewsWithIds.put(R.IdResources.btn_more, 2);
        sViewsWithIds.put(R.IdResources.search_view, 3);
        sViewsWithIds.put(R.IdResources.group_rv, 4);
        sViewsWithIds.put(R.IdResources.create_group_btn, 5);
        sViewsWithIds.put(R.IdResources.join_group_btn, 6);
        sViewsWithIds.put(R.IdResources.slideup_container, 7);
        sViewsWithIds.put(R.IdResources.base_sliding_fragment, 8);
        sViewsWithIds.put(R.IdResources.slide_space, 9);
        sViewsWithIds.put(R.IdResources.permission_go_to_settings_layout, 10);
        sViewsWithIds.put(R.IdResources.permission_go_to_settings_fr, 11);
        sViewsWithIds.put(R.IdResources.txt_permission_go_to_settings_title, 12);
        sViewsWithIds.put(R.IdResources.txt_permission_go_to_settings_description, 13);
        sViewsWithIds.put(R.IdResources.txt_permission_go_to_settings_step1, 14);
        sViewsWithIds.put(R.IdResources.txt_permission_go_to_settings_step2, 15);
        sViewsWithIds.put(R.IdResources.txt_permission_go_to_settings_step3, 16);
        sViewsWithIds.put(R.IdResources.txt_permission_go_to_settings_step4, 17);
        sViewsWithIds.put(R.IdResources.btn_permission_go_to_settings, 18);
        sViewsWithIds.put(R.IdResources.btn_permission_close, 19);
    }
    /**
     * All-ones until invalidateAll in the constructor stores 1.
     */
    public long mDirtyFlags = -1L;

    public SlidingGroupsBinding(View rootView) {
        // Twenty slots: the root plus 19 ids.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 20, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private SlidingGroupsBinding(View rootView, Object[] bindings) {
        // Order is MainPanelBinding's, not slot order: slot 2 (btn_more) comes first, then slot 19
        // as a TextView and slot 18 as a MaterialButton for the two overlay buttons; slot 11 is
        // cast to LinearLayout and slot 10 to FrameLayout; slot 1 is the SlidingUpPanelLayout; the
        // description (13) and steps 14 to 17 precede the title (12), which comes last. A cast
        // that does not match the layout throws ClassCastException during construction.
        super(null, rootView,
            ((ImageView) bindings[2]),
            ((TextView) bindings[19]),
            ((MaterialButton) bindings[18]),
            ((TextView) bindings[5]),
            ((RecyclerView) bindings[4]),
            ((TextView) bindings[6]),
            ((LinearLayout) bindings[11]),
            ((FrameLayout) bindings[10]),
            ((EditText) bindings[3]),
            ((SlidingUpPanelLayout) bindings[1]),
            ((TextView) bindings[13]),
            ((TextView) bindings[14]),
            ((TextView) bindings[15]),
            ((TextView) bindings[16]),
            ((TextView) bindings[17]),
            ((TextView) bindings[12])
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up from the view alone.
        rootView.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
        // Marks bit 0 dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The same lock guards the flag in hasPendingBindings and executeBindings.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending for any nonzero flag, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resets the flag only; nothing is bound because the layout declares no variables.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever requests a rebind.
        return false;
    }
}
