/*
 * Binds a dialog layout made of a date picker, two time labels and two buttons to the fields of
 * DatePickerDialogBindingBase. A static id table drives mapBindings, and the private constructor
 * casts the resulting slots. The class carries no data bindings: the dirty flag only records
 * whether a queued pass has yet to run.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class DatePickerDialogBinding extends DatePickerDialogBindingBase {
    /**
     * Starts at -1 and becomes 1 in the constructor; it is 0 only after executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers 1 to 5 follow the order of the views in the layout; slot 0 is the root
        // RelativeLayout.
        sparseIntArray.put(R.id.date_picker, 1);
        sViewsWithIds.put(R.id.txt_start_time, 2);
        sViewsWithIds.put(R.id.txt_end_time, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
    }

    /**
     * Six slots: the root plus five id'd views.
     */
    public DatePickerDialogBinding(View root) {
        // The views are looked up once and handed to the private constructor.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    /**
     * The superclass takes cancel, ok, picker, end and start in that order, which differs from
     * slot order. Swapping two of the TextView arguments still compiles but sends each view to the
     * wrong field.
     */
    private DatePickerDialogBinding(View root, Object[] bindings) {
        super(
                null,
                root,

                // cancelButton
                (TextView) bindings[4],

                // okButton
                (AppCompatButton) bindings[5],

                // datePicker
                (DatePicker) bindings[1],

                // txtEndTime
                (TextView) bindings[3],

                // txtStartTime
                (TextView) bindings[2]);

        // Slot 0 must be a RelativeLayout or this cast fails. Its tag is cleared once mapBindings
        // no longer needs it.
        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and queues the first pass, so hasPendingBindings reports true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so the pass only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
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
