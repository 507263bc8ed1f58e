/*
 * Implements rebind bookkeeping for the eleven-view layout above, which has no variables and no
 * observed fields. A single long flag records that a rebind is due: invalidateAll sets it and
 * calls requestRebind, hasPendingBindings reports whether it is non-zero, and executeBindings
 * resets it to zero without writing to any view. Each access to the flag happens inside
 * synchronized(this).
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public class FragmentHistoryAlldayBindingImpl extends FragmentHistoryAlldayBinding {

    /**
     * Built once at class load; each of eleven int keys is paired with a distinct value from 1 to
     * 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296455, 1);
        sViewsWithIds.put(2131297441, 2);
        sViewsWithIds.put(2131296531, 3);
        sViewsWithIds.put(2131297449, 4);
        sViewsWithIds.put(2131297450, 5);
        sViewsWithIds.put(2131297446, 6);
        sViewsWithIds.put(2131297448, 7);
        sViewsWithIds.put(2131296877, 8);
        sViewsWithIds.put(2131296629, 9);
        sViewsWithIds.put(2131297234, 10);
        sViewsWithIds.put(2131296657, 11);
    }

    public FragmentHistoryAlldayBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageView imageView, HorizontalScrollView scrollView, TextView titleText, TextView subtitleText,
            ProgressBar progressBar, RecyclerView recyclerView, Chip chip, LinearLayout linearLayout, SeekBar seekBar,
            Chip chipSecond, Chip chipThird) {
        super(bindingComponent, root, imageView, scrollView, titleText, subtitleText, progressBar, recyclerView, chip,
                linearLayout, seekBar, chipSecond, chipThird);
    }

    @Override
    public final void invalidateAll() {
        // Setting the flag before requestRebind makes hasPendingBindings report true until
        // executeBindings runs; the monitor is released first, so requestRebind runs without
        // holding it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    /**
     * Returning false tells the base class that no observed field changed in a way that needs a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
