/*
 * Binds the join-by-code screen, rooted in a ScrollView, onto QrScannerBinding: nine mapped slots
 * supply the code edit text, the edit icon, the error text, a progress bar, the join and scan
 * buttons, the scanner view and its rounded container. Construction maps the tree, tags the root
 * and invalidates; because there are no variables, each rebind only resets the dirty flags.
 */
package app.binding;

import ai.myfamily.android.R;
import ai.myfamily.android.view.other.RoundedRelativeLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.button.MaterialButton;

public final class JoinCodeBinding extends QrScannerBinding {

    /**
     * Ids take slots 1 to 8 in the order listed; slot 0 holds the ScrollView root.
     */
    public static final SparseIntArray sViewsWithIds 
        = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.IdResources.errorMessage, 1);
        sViewsWithIds.put(R.IdResources.code_edit_text, 2);
        sViewsWithIds.put(R.IdResources.edit_btn, 3);
        sViewsWithIds.put(R.IdResources.scanner_view_container, 4);
        sViewsWithIds.put(R.IdResources.scanner_view, 5);
        sViewsWithIds.put(R.IdResources.join_btn, 6);
        sViewsWithIds.put(R.IdResources.invite_loading, 7);
        sViewsWithIds.put(R.IdResources.scan_btn, 8);
    }
    /**
     * All bits set until the constructor's invalidateAll stores 1.
     */
    public long mDirtyFlags = -1L;

    public JoinCodeBinding(View rootView) {
        // Nine slots: the root plus eight ids.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 9, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private JoinCodeBinding(View rootView, Object[] bindings) {
        // Arguments follow the QrScannerBinding constructor's order, not slot order: slot 2, the
        // code edit text, comes first and slot 0, the root, comes last.
        super(null, rootView,
            ((EditText) bindings[2]),
            ((ImageView) bindings[3]),
            ((TextView) bindings[1]),
            ((ProgressBar) bindings[7]),
            ((MaterialButton) bindings[6]),
            ((MaterialButton) bindings[8]),
            ((CodeScannerView) bindings[5]),
            ((RoundedRelativeLayout) bindings[4]),
            ((ScrollView) bindings[0])
        );
        // Clears the root's tag, reached here through the scrollView field instead of the array.
        this.scrollView.setTag(null);
        // Stores this binding on the root under the dataBinding id, so code holding only the view
        // can get the binding back.
        rootView.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so a check racing a
        // rebind sees either the set or the cleared flag.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, whatever is passed; false tells the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
