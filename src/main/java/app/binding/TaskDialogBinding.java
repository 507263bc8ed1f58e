/*
 * Binds a task dialog rooted in a RelativeLayout onto TaskDialogBaseBinding: the public
 * constructor maps five slots, and the private one casts four of them into the base fields, tags
 * the root and invalidates. Having no variables, the binding's rebind only clears mDirtyFlags.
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

public final class TaskDialogBinding extends TaskDialogBaseBinding {

    /**
     * Four ids in slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds 
        = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.IdResources.taskDialogText, 1);
        sViewsWithIds.put(R.IdResources.taskDialogCancel, 2);
        sViewsWithIds.put(R.IdResources.taskDialogOk, 3);
        sViewsWithIds.put(R.IdResources.taskDialogClose, 4);
    }
    /**
     * All bits set until the constructor's invalidateAll stores 1.
     */
    public long mDirtyFlags = -1L;

    public TaskDialogBinding(View rootView) {
        // Five slots: the root plus four ids.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 5, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private TaskDialogBinding(View rootView, Object[] bindings) {
        // Base order: slot 2 becomes cancelButton, slot 4 closeButton, slot 3 okButton and slot 1
        // messageText.
        super(null, rootView,
            ((TextView) bindings[2]),
            ((ImageView) bindings[4]),
            ((AppCompatButton) bindings[3]),
            ((TextView) bindings[1])
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        rootView.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Guarded by the same lock as the reads in hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags, including the starting -1, mean a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only zeroes the flag; no view is updated.
            mDirtyFlags = 0;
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
