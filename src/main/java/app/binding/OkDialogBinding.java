/*
 * Binds a one-button dialog layout: mapBindings fills a three-slot array with the root
 * LinearLayout and two id-tagged views, and only the MaterialButton in slot 2 is passed on to
 * SingleButtonBinding. With no variables or observed fields, the binding keeps just a dirty bit
 * that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class OkDialogBinding extends SingleButtonBinding {

    // Maps view ids to their slot in the mapped bindings array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        VIEW_IDS.put(R.id.text, 1);
        VIEW_IDS.put(R.id.ok_btn, 2);
    }

    public OkDialogBinding(@NonNull View rootView) {
        // 3 is root slot 0 plus the two id slots, 1 and 2.
        this(rootView, mapBindings(null, rootView, 3, null, VIEW_IDS));
    }

    private OkDialogBinding(View root, Object[] bindings) {
        super(null, root,
                (MaterialButton) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this instance for the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
