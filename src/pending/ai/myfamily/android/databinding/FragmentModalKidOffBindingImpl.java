/*
 * Keeps rebind state for the five-view layout above in one long flag. invalidateAll sets it to 1
 * and then calls requestRebind, hasPendingBindings reports whether it is non-zero, and
 * executeBindings resets it to 0 without writing to any view. Every access to the flag is inside
 * synchronized(this).
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

public class FragmentModalKidOffBindingImpl extends FragmentModalKidOffBinding {

    /**
     * Built once at class load: seven int keys, each paired with a distinct value from 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296907, 1);
        sViewsWithIds.put(2131296904, 2);
        sViewsWithIds.put(2131296905, 3);
        sViewsWithIds.put(2131296908, 4);
        sViewsWithIds.put(2131296901, 5);
        sViewsWithIds.put(2131296906, 6);
        sViewsWithIds.put(2131296902, 7);
    }

    public FragmentModalKidOffBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleText,
            AppCompatButton button, ScrollView scrollView, TextView messageText, EditText editText) {
        super(bindingComponent, root, titleText, button, scrollView, messageText, editText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // This is called after the monitor is released, so the lock covers only the flag write.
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
    // dirty flag
    public long mDirtyFlags;
}
