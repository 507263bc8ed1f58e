/*
 * Concrete binding with a nine-entry static id-to-index table and a long dirty flag guarded by the
 * instance lock. d() sets the flag and then calls h(), c() reports whether it is non-zero, and a()
 * clears it. The constructor forwards its five TextViews to the base by position.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class FragmentRouteToUserBindingImpl extends FragmentRouteToUserBinding {

    // View ids of the layout and their binding indices
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Values 1 to 9 are binding indices, one per id; the table has more entries than the
        // constructor has views.
        sparseIntArray.put(2131296667, 1);
        sparseIntArray.put(2131297243, 2);
        sparseIntArray.put(2131297244, 3);
        sparseIntArray.put(2131296629, 4);
        sparseIntArray.put(2131296628, 5);
        sparseIntArray.put(2131297039, 6);
        sparseIntArray.put(2131297504, 7);
        sparseIntArray.put(2131297366, 8);
        sparseIntArray.put(2131296698, 9);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags;
    /**
     * The base stores views by position, so the names here do not control the mapping.
     */
    public FragmentRouteToUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView callToMobImg, TextView mob, TextView callToLandImg, TextView navUserActions, TextView navLocalTime) {
        super(bindingComponent, root, callToMobImg, mob, callToLandImg, navUserActions, navLocalTime);
    }
    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean c() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                // A new instance or one just cleared by a() gives false; after d() it gives true.
                return false;
            }
            return true;
        }
    }
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // h() runs once the synchronized block is done.
        h();
    }
}
