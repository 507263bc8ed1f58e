/*
 * Creates a UserPickerDialogBinding from an inflated dialog. Four ids map to slots 1 to 4,
 * mapBindings fills a five-slot array, and every slot, including the root, goes to the superclass.
 * The binding then stores itself on the view and requests a first pass, which only resets
 * dirtyFlags because no variables are declared.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class UserPickerDialogBindingImpl extends UserPickerDialogBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.user_rv, 1);
        viewIdToIndex.put(R.id.btn_cancel, 2);
        viewIdToIndex.put(R.id.btn_ok, 3);
        viewIdToIndex.put(R.id.btn_close, 4);
    }

    public UserPickerDialogBindingImpl(View view) {
        // Five slots: indexes 1 to 4 plus the root at 0.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIdToIndex));
    }

    // bindings holds the mapped views by the indexes above; index 0 is the root
    private UserPickerDialogBindingImpl(View view, Object[] bindings) {
        // Slot 2 (R.id.btn_cancel) becomes cancelButton, slot 4 becomes closeButton, slot 3
        // becomes okButton, slot 0 becomes rootLayout and slot 1 (R.id.user_rv) becomes userList.
        super(null, view, (TextView) bindings[2], (ImageView) bindings[4], (AppCompatButton) bindings[3], (RelativeLayout) bindings[0], (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        // Here the root is exposed as rootLayout, so its tag is cleared through that field.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }
}
