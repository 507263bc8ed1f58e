/*
 * Keeps rebind state for the ten-view layout above, which binds no variables and observes no
 * fields. invalidateAll sets a one-bit flag and then calls requestRebind, hasPendingBindings reads
 * whether the flag is non-zero, and executeBindings clears it without writing to views. So
 * invalidateAll followed by executeBindings moves the flag from 1 to 0, and hasPendingBindings
 * turns from true to false.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentListMembersBindingImpl extends FragmentListMembersBinding {

    /**
     * Built once at class load: ten int keys, each paired with a distinct value from 1 to 10 in
     * insertion order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296987, 1);
        sViewsWithIds.put(2131296982, 2);
        sViewsWithIds.put(2131296983, 3);
        sViewsWithIds.put(2131297041, 4);
        sViewsWithIds.put(2131297512, 5);
        sViewsWithIds.put(2131297507, 6);
        sViewsWithIds.put(2131297504, 7);
        sViewsWithIds.put(2131296874, 8);
        sViewsWithIds.put(2131296986, 9);
        sViewsWithIds.put(2131296985, 10);
    }

    public FragmentListMembersBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView,
            TextView titleText, TextView subtitleText, RecyclerView firstRecyclerView,
            RecyclerView secondRecyclerView, LinearLayout linearLayout, LinearLayout linearLayoutSecond,
            TextView textView, LinearLayout linearLayoutThird, TextView textViewSecond) {
        // Forwards the views in the order the parent constructor declares them, so each lands in
        // its matching field.
        super(bindingComponent, root, imageView, titleText, subtitleText, firstRecyclerView, secondRecyclerView,
                linearLayout, linearLayoutSecond, textView, linearLayoutThird, textViewSecond);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
