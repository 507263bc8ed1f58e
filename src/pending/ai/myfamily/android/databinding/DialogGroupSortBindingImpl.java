/*
 * Checks the sort dialog's child views by type without keeping them, then runs a one-flag dirty
 * cycle under the instance lock. mapBindings fills a six-slot array from the id table, and the
 * constructor casts slots 1 to 5 and the root slot. It then clears the root's tag, registers the
 * binding on the root and calls d(), which sets the flags to 0x1 and calls h().
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogGroupSortBindingImpl extends DialogGroupSortBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297210, 1);
        sViewsWithIds.put(2131297212, 2);
        sViewsWithIds.put(2131297211, 3);
        sViewsWithIds.put(2131296448, 4);
        sViewsWithIds.put(2131296461, 5);
    }

    public DialogGroupSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogGroupSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // the child views are not kept, only their types are checked
        android.widget.TextView text = (android.widget.TextView) bindings[4];
        // If a slot holds a different widget type, its cast throws ClassCastException, so layout
        // changes must keep these types.
        androidx.appcompat.widget.AppCompatButton button = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        android.widget.RadioButton firstRadio = (android.widget.RadioButton) bindings[1];
        android.widget.RadioButton secondRadio = (android.widget.RadioButton) bindings[3];
        android.widget.RadioButton thirdRadio = (android.widget.RadioButton) bindings[2];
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
     * Becomes all ones after super() returns, then is cut to 0x1 by the constructor's d() call.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
