/*
 * Binds a widget settings screen whose mapped array has five slots, with the root LinearLayout at
 * 0. Slots 1 to 4 go to ToggleRowBindingBase as an ImageView, a SwitchMaterial, a MaterialButton
 * and a LinearLayout. No variables are accepted. dirtyFlags runs from -1 to 1 in invalidateAll()
 * and then to 0 in executeBindings().
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class WidgetSettingsBinding extends ToggleRowBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View id -> slot in the bindings array
    static {
        sViewsWithIds.put(IdResources.backBtn, 1);
        sViewsWithIds.put(IdResources.showGroupPushSwitch, 2);
        sViewsWithIds.put(IdResources.widget_settings_layout, 3);
        sViewsWithIds.put(IdResources.widget_btn, 4);
    }

    public long dirtyFlags;

    public WidgetSettingsBinding(View root) {
        this(root, bindViews(root, 5, sViewsWithIds));
    }

    private WidgetSettingsBinding(View root, Object[] bindings) {
        // Slots are passed as 1, 2, 4, 3, following the base constructor's order rather than slot
        // order: widget_btn (4) comes before widget_settings_layout (3).
        super(null, root,
                (ImageView) bindings[1],
                (SwitchMaterial) bindings[2],
                (MaterialButton) bindings[4],
                (LinearLayout) bindings[3]
        );

        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(IdResources.dataBinding, this);
        // Called after setTag, so the binding can be found from the root before the first rebind
        // is requested.
        invalidateAll();
    }

    private static Object[] bindViews(View root, int count, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, count, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True from construction until executeBindings() clears the flags; invalidateAll() sets them again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
