/*
 * Binds a business card layout to the typed view fields of BusinessCardBinding: eight identified
 * views plus a scroll view root. The public constructor has mapBindings walk the view tree once,
 * using the static id-to-index table. The private constructor then hands the array slots to the
 * superclass, stores this binding on the view and schedules a first pass. The binding declares no
 * variables, so each pass only clears the dirty flags.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class BusinessCardBindingImpl extends BusinessCardBinding {
    /**
     * Bit set of pending rebinds, read and written only while holding this object's lock; any
     * nonzero value means a pass is still pending.
     */
    public long dirtyFlags;
    /**
     * Gives each layout id its slot in the array that mapBindings fills; slot 0 is left for the
     * root.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.img_logo, 1);
        viewIdToIndex.put(R.id.txt_name, 2);
        viewIdToIndex.put(R.id.txt_address, 3);
        viewIdToIndex.put(R.id.txt_work_time, 4);
        viewIdToIndex.put(R.id.txt_phone, 5);
        viewIdToIndex.put(R.id.txt_discount, 6);
        viewIdToIndex.put(R.id.txt_conditions, 7);
        viewIdToIndex.put(R.id.img_qr, 8);
    }

    public BusinessCardBindingImpl(View view) {
        // The size 9 is the highest table index, 8, plus one for the root at slot 0.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIdToIndex));
    }

    // bindings holds the mapped views by the indexes above; index 0 is the root
    private BusinessCardBindingImpl(View view, Object[] bindings) {
        super(null, view, (NestedScrollView) bindings[0], (ImageView) bindings[1], (ImageView) bindings[8], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        // Marks every bit dirty; invalidateAll at the end of the constructor narrows this to 1L.
        this.dirtyFlags = -1L;
        contentScroll.setTag(null);
        // Stores the binding on the view under R.id.dataBinding, so code that holds only the view
        // can look the binding up again.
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
        return false;
    }
}
