/*
 * Finds the dialog's seven child views through an eight-slot mapBindings array, passes them to the
 * superclass, and keeps one dirty flag under the instance lock. The constructor clears the root's
 * tag, registers the binding on the root, and calls d(), which sets the flags to 0x1 and then
 * calls h(). a() clears the flags and c() reports whether any remain.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogMessageInfoLayoutBindingImpl extends DialogMessageInfoLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297217, 1);
        sViewsWithIds.put(2131297216, 2);
        sViewsWithIds.put(2131296598, 3);
        sViewsWithIds.put(2131296597, 4);
        sViewsWithIds.put(2131297097, 5);
        sViewsWithIds.put(2131297096, 6);
        sViewsWithIds.put(2131296512, 7);
    }

    public DialogMessageInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogMessageInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes thirdTitle, 2 thirdList, 3 firstTitle, 4 firstList, 5 secondTitle, 6
        // secondList and 7 emptyImage.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        d();
    }

    @Override
    public final void a() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public final void d() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        h();
    }

    @Override
    public final boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Is all ones once super() returns; the constructor's d() then leaves only 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
