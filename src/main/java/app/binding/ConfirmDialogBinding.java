/*
 * Binds a confirmation dialog whose mapped array has six slots: the root ConstraintLayout at 0
 * plus five ids, none of which becomes a field. It keeps only the dirty-flag cycle: -1 at
 * construction, 1 after invalidateAll(), and 0 after executeBindings(). No variables or observed
 * fields are accepted.
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class ConfirmDialogBinding extends CallBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.scrollView2, 1);
        sViewsWithIds.put(IdResources.text, 2);
        sViewsWithIds.put(IdResources.linearLayout, 3);
        sViewsWithIds.put(IdResources.no_btn, 4);
        sViewsWithIds.put(IdResources.yes_btn, 5);
    }

    public long dirtyFlags;

    public ConfirmDialogBinding(View root) {
        // 6 is one past the highest slot, 5 (yes_btn), and leaves slot 0 for the root.
        this(root, bindViews(root, 6, sViewsWithIds));
    }

    private ConfirmDialogBinding(View view, Object[] bindings) {
        // Only the binding component, null here, and the root go to CallBaseBinding. None of the
        // mapped views are passed on.
        super(null, view);
        // Bound views that are not exposed as fields
        View buttonContainer = (LinearLayout) bindings[3];
        View noButton = (TextView) bindings[4];
        View scrollContainer = (ScrollView) bindings[1];
        View messageText = (TextView) bindings[2];
        View yesButton = (MaterialButton) bindings[5];

        // Set after super returns. invalidateAll() below then narrows it to 1.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keeps this binding retrievable from the root view under IdResources.dataBinding before
        // invalidateAll() requests the first rebind.
        view.setTag(IdResources.dataBinding, this);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flags are 1, so this returns true; after
            // executeBindings() they are 0 and it returns false.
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
