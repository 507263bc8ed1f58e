/*
 * Concrete binding holding a static view-id table and a synchronized dirty flag. d() sets the flag
 * to 1 and then calls h(), c() returns whether the flag is non-zero, and a() resets it to 0.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.maps.android.R;

public class FragmentOnboardStep3BindingImpl extends FragmentOnboardStep3Binding {

    // View ids of the layout and their binding indices
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // The eight entries match the first eight of the first onboarding step's table, with the
        // same keys and the same indices 1 to 8; the ninth entry there has no counterpart here.
        sparseIntArray.put(R.id.line1, 1);
        sparseIntArray.put(2131296866, 2);
        sparseIntArray.put(R.id.line3, 3);
        sparseIntArray.put(2131296784, 4);
        sparseIntArray.put(2131296785, 5);
        sparseIntArray.put(2131296786, 6);
        sparseIntArray.put(2131296787, 7);
        sparseIntArray.put(2131297057, 8);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags;
    /**
     * Forwards the views by position only, so the parameter names have no effect on the mapping.
     */
    public FragmentOnboardStep3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView line1, ImageView icon2, ImageView line3, ImageView icon3, View icon4, View icon5, View line5, MaterialButton icon6) {
        super(bindingComponent, root, line1, icon2, line3, icon3, icon4, icon5, line5, icon6);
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
            // Example: new instance gives false, after d() true, after a() false again.
            if (dirtyFlags == 0) {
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
        // Runs after the synchronized block, so h() is not called with this instance's monitor
        // held.
        h();
    }
}
