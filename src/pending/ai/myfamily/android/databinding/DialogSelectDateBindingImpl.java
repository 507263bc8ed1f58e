/*
 * Checks the date dialog's child views by casting them, keeping none, and then runs a one-flag
 * dirty cycle under the instance lock. mapBindings fills a six-slot array from the id table. The
 * constructor casts slot 1 to DatePicker, slots 2 to 4 to TextView and slot 5 to AppCompatButton.
 * It then clears the root's tag, registers the binding on the root and calls d(), which sets 0x1
 * and calls h().
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogSelectDateBindingImpl extends DialogSelectDateBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The ids placed in slots 4 and 5 also appear in the group-sort dialog's table, and both
        // constructors cast those slots to TextView and AppCompatButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296589, 1);
        sViewsWithIds.put(2131297486, 2);
        sViewsWithIds.put(2131297470, 3);
        sViewsWithIds.put(2131296448, 4);
        sViewsWithIds.put(2131296461, 5);
    }

    public DialogSelectDateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogSelectDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // the child views are not kept, only their types are checked
        android.widget.TextView firstText = (android.widget.TextView) bindings[4];
        androidx.appcompat.widget.AppCompatButton button = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        android.widget.DatePicker picker = (android.widget.DatePicker) bindings[1];
        android.widget.TextView secondText = (android.widget.TextView) bindings[3];
        android.widget.TextView thirdText = (android.widget.TextView) bindings[2];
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
