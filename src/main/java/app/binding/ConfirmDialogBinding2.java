/*
 * Binds a confirm dialog layout: mapBindings gathers the root and five id-tagged views into six
 * slots, four of which go to ButtonBaseBinding; with no variables, a rebind only resets the dirty
 * flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class ConfirmDialogBinding2 extends ButtonBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // title_txt gets slot 1 but is not passed to the superclass, so only the mapping touches
        // it.
        sViewsWithIds.put(R.id.title_txt, 1);
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.no_btn, 4);
        sViewsWithIds.put(R.id.yes_btn, 5);
    }
    public long mDirtyFlags = -1L;
    public ConfirmDialogBinding2(View view) {
        // Six slots: the root at 0 plus the five ids above.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }
    // Receives the layout's views, indexed by their binding slot.
    private ConfirmDialogBinding2(View view, Object[] bindings) {
        // Slot 4 (no_btn) is passed before slot 3 (text); both are TextViews, so exchanging them
        // would compile yet wire the wrong views.
        super(null, view, (ImageView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (MaterialButton) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
