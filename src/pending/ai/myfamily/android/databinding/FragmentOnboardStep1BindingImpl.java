/*
 * Concrete binding that pairs a static id-to-index table with a synchronized dirty flag. d()
 * raises the flag to 1 and then calls h(), c() tests whether it is non-zero, and a() clears it to
 * 0. The constructor passes its nine views to the base unchanged.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.maps.android.R;

public class FragmentOnboardStep1BindingImpl extends FragmentOnboardStep1Binding {

    // View ids of the layout and their binding indices
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Two keys come from R.id constants of the imported R class and the rest are literal ids;
        // values are binding indices 1 to 9, one per entry.
        sparseIntArray.put(R.id.line1, 1);
        sparseIntArray.put(2131296866, 2);
        sparseIntArray.put(R.id.line3, 3);
        sparseIntArray.put(2131296784, 4);
        sparseIntArray.put(2131296785, 5);
        sparseIntArray.put(2131296786, 6);
        sparseIntArray.put(2131296787, 7);
        sparseIntArray.put(2131297057, 8);
        sparseIntArray.put(2131297309, 9);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags;
    /**
     * Parameter names differ from the base field names, but the base assigns by position only.
     */
    public FragmentOnboardStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView line1, ImageView icon2, ImageView line3, ImageView icon3, View icon4, View icon5, View line5, MaterialButton icon6, TextView nextBtn) {
        super(bindingComponent, root, line1, icon2, line3, icon3, icon4, icon5, line5, icon6, nextBtn);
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
            // Returns false for a new instance or after a(), and true after d(), since d() stores
            // 1 and a() stores 0.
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
        // h() runs outside the lock, after the flag has been set.
        h();
    }
}
