/*
 * Locates the dialog's thirteen child views through a fourteen-slot mapBindings array and casts
 * each slot to its widget type for the superclass. After construction it keeps one dirty flag
 * under the instance lock. The constructor clears the root's tag, registers the binding on the
 * root, and calls d(), which sets the flags to 0x1 before calling h(). a() clears the flags and
 * c() reports whether any bit is set.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogEstimateLayoutBindingImpl extends DialogEstimateLayoutBinding  {

    /**
     * Values are slot indexes 1 to 13; slot 0 holds the root, which the constructor casts to
     * RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296672, 1);
        sViewsWithIds.put(2131296425, 2);
        sViewsWithIds.put(2131296673, 3);
        sViewsWithIds.put(2131296426, 4);
        sViewsWithIds.put(2131296674, 5);
        sViewsWithIds.put(2131296427, 6);
        sViewsWithIds.put(2131296675, 7);
        sViewsWithIds.put(2131296428, 8);
        sViewsWithIds.put(2131296676, 9);
        sViewsWithIds.put(2131296429, 10);
        sViewsWithIds.put(2131296495, 11);
        sViewsWithIds.put(2131296671, 12);
        sViewsWithIds.put(2131296547, 13);
    }

    public DialogEstimateLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private DialogEstimateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Even slots 2 to 10 become iconFirst to iconFifth, and odd slots 1 to 9 become
        // iconSeventh to iconEleventh; for example, slot 1 is passed as iconSeventh, slot 13 as
        // iconSixth and slot 12 as actionButton.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
