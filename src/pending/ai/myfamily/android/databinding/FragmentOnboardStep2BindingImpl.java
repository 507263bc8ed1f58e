/*
 * Concrete binding with a five-entry static id-to-index table and one synchronized dirty flag. d()
 * sets the flag and calls h(), c() reports it, and a() clears it.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.maps.android.R;

public class FragmentOnboardStep2BindingImpl extends FragmentOnboardStep2Binding {

    // View ids of the layout and their binding indices
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Values 1 to 5 are binding indices. Keys 1 to 3 and the two literal ids at indices 4 and
        // 5 also appear in the first onboarding step's table, which maps them to different
        // indices.
        sparseIntArray.put(R.id.line1, 1);
        sparseIntArray.put(2131296866, 2);
        sparseIntArray.put(R.id.line3, 3);
        sparseIntArray.put(2131297057, 4);
        sparseIntArray.put(2131297309, 5);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags;
    /**
     * Forwards the five views by position; the names here do not affect which base field gets
     * which view.
     */
    public FragmentOnboardStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, View line1, View icon2, View line3, MaterialButton icon4, TextView nextBtn) {
        super(bindingComponent, root, line1, icon2, line3, icon4, nextBtn);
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
            // Zero means clean: this returns false for a new instance or after a(), and true once
            // d() has stored 1.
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
        // Invoked only after the lock is released.
        h();
    }
}
