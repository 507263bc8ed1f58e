/*
 * Builds a TimePickerDialogBinding from an inflated dialog view. Five ids map to slots 1 to 5, and
 * mapBindings fills a six-slot array. The private constructor passes those slots to the
 * superclass, clears the root RelativeLayout's tag, stores itself on the view and requests a pass.
 * There are no variables, so a pass only clears dirtyFlags.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public final class TimePickerDialogBindingImpl extends TimePickerDialogBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.day_spinner, 1);
        viewIdToIndex.put(R.id.hour_spinner, 2);
        viewIdToIndex.put(R.id.minute_spinner, 3);
        viewIdToIndex.put(R.id.btn_cancel, 4);
        viewIdToIndex.put(R.id.btn_ok, 5);
    }

    public TimePickerDialogBindingImpl(View view) {
        // Six slots: five from the table plus the root at 0.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIdToIndex));
    }

    // bindings holds the mapped views by the indexes above; index 0 is the root
    private TimePickerDialogBindingImpl(View view, Object[] bindings) {
        // Slot 4 (R.id.btn_cancel) and slot 5 (R.id.btn_ok) come first, then slots 1, 2 and 3 for
        // the day, hour and minute spinners.
        super(null, view, (TextView) bindings[4], (AppCompatButton) bindings[5], (Spinner) bindings[1], (Spinner) bindings[2], (Spinner) bindings[3]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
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
            // True from construction until the first executeBindings has run.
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
