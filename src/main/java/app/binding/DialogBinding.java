/*
 * Binds a dialog layout: four view ids map to array slots, mapBindings fills the array, and slots
 * 2, 4 and 3 go to DialogBaseBinding. With no layout variables, the only state is a dirty flag
 * that invalidateAll sets, executeBindings clears and hasPendingBindings reports.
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

public final class DialogBinding extends DialogBaseBinding {
    /**
     * Maps view id to slot, and slot 0 is kept for the root, so ids start at 1.
     */
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.IdResources.title_txt, 1);
        viewIndexes.put(R.IdResources.close_btn, 2);
        viewIndexes.put(R.IdResources.text, 3);
        viewIndexes.put(R.IdResources.ok_btn, 4);
    }

    public DialogBinding(View rootView) {
        // bindViews runs before the private constructor, since Java evaluates the argument before
        // the this(...) call.
        this(rootView, DialogBinding.bindViews(rootView));
    }

    private DialogBinding(View rootView, Object[] views) {
        super(null, rootView, (ImageView) views[2], (MaterialButton) views[4], (TextView) views[3]);
        LinearLayout root = (LinearLayout) views[0];
        root.setTag(null);
        // Stores this binding on the root under the dataBinding key, so code holding only the view
        // can find it.
        rootView.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindViews(View rootView) {
        // Five slots: the root plus four ids.
        Object[] views = ViewDataBinding.mapBindings(null, rootView, 5, null, viewIndexes);
        // Mapped by id but not kept as a field; the cast still checks its type.
        TextView titleText = (TextView) views[1];
        return views;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
