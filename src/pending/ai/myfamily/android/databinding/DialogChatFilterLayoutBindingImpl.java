/*
 * Finds the filter dialog's views by id, passes them to the superclass and tracks one dirty flag
 * under the instance lock. The public constructor has mapBindings fill an eight-slot array using
 * the id table. The private constructor then casts each slot to its widget type, clears the root's
 * tag and registers the binding on the root. Last it calls d(), which narrows the flags to 0x1 and
 * then calls h().
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogChatFilterLayoutBindingImpl extends DialogChatFilterLayoutBinding  {

    /**
     * Each id picks a slot in the mapBindings array; for example, the id put at slot 1 ends up
     * cast and passed as audioSwitch.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296639, 1);
        sViewsWithIds.put(2131296362, 2);
        sViewsWithIds.put(2131297149, 3);
        sViewsWithIds.put(2131296999, 4);
        sViewsWithIds.put(2131296511, 5);
        sViewsWithIds.put(2131296513, 6);
        sViewsWithIds.put(2131296512, 7);
    }

    public DialogChatFilterLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogChatFilterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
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
     * Assigned after super() returns, so the flags are all ones only until the constructor's d()
     * call leaves just 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
