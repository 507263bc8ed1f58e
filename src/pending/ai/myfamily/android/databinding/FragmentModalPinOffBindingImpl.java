/*
 * Keeps rebind state for the five-view layout above in one long flag, read and written inside
 * synchronized(this). invalidateAll sets it to 1 and then calls requestRebind, hasPendingBindings
 * reports whether it is non-zero, and executeBindings sets it to 0 without touching any view.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

public class FragmentModalPinOffBindingImpl extends FragmentModalPinOffBinding {

    /**
     * Filled once at class load; seven int keys, each mapped to a distinct value from 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296929, 1);
        sViewsWithIds.put(2131296926, 2);
        sViewsWithIds.put(2131296927, 3);
        sViewsWithIds.put(2131296930, 4);
        sViewsWithIds.put(2131296923, 5);
        sViewsWithIds.put(2131296928, 6);
        sViewsWithIds.put(2131296924, 7);
    }

    public FragmentModalPinOffBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleText,
            AppCompatButton button, ScrollView scrollView, TextView messageText, EditText editText) {
        super(bindingComponent, root, titleText, button, scrollView, messageText, editText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Clearing the flag is the whole rebind, so after invalidateAll and then this call,
        // hasPendingBindings goes from true to false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
