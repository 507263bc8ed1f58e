/*
 * Concrete binding for the OK/cancel dialog layout that takes its four views ready-made and passes
 * them up unchanged. mDirtyFlags starts at 0 here and the constructor does not mark it, so
 * hasPendingBindings stays false until invalidateAll is called. executeBindings then clears the
 * flag without touching any view.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

public class DialorInfoOkCancelLayoutBindingImpl extends DialorInfoOkCancelLayoutBinding   {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four view ids keyed to slots 1 to 4 of a bindings array.
        sViewsWithIds.put(2131297402, 1);
        sViewsWithIds.put(2131297399, 2);
        sViewsWithIds.put(2131297401, 3);
        sViewsWithIds.put(2131297400, 4);
    }

    public DialorInfoOkCancelLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView titleText, ImageView iconImage, AppCompatButton confirmButton, TextView messageText) {
        super(bindingComponent, root, titleText, iconImage, confirmButton, messageText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set under the same lock executeBindings uses to clear it, so the two
                // cannot interleave.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
