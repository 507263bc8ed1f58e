/*
 * Concrete binding with a static table that maps eight layout view ids to binding indices 1 to 8,
 * and a synchronized dirty flag. d() sets the flag and then calls h(), c() reports whether it is
 * set, and a() clears it. The constructor only forwards its nine views to the base.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public class FragmentPromoPlaceBindingImpl extends FragmentPromoPlaceBinding {

    // View ids of the layout and their binding indices
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Each put adds one id-to-index pair; an id put twice would keep only the last index.
        sparseIntArray.put(2131296801, 1);
        sparseIntArray.put(2131297475, 2);
        sparseIntArray.put(2131297466, 3);
        sparseIntArray.put(2131297487, 4);
        sparseIntArray.put(2131297483, 5);
        sparseIntArray.put(2131297469, 6);
        sparseIntArray.put(2131297467, 7);
        sparseIntArray.put(2131296805, 8);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags;
    /**
     * Passes every view to the base in the same order; the parameter names here have no bearing on
     * which field receives a view.
     */
    public FragmentPromoPlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, NestedScrollView bottomMenuIcons, ImageView promoTable, ImageView addresText, TextView promoTableCallText, TextView promoTableWhatsappText, TextView promoTableWebText, TextView promoTableText, TextView promoTableName, TextView textView6) {
        super(bindingComponent, root, bottomMenuIcons, promoTable, addresText, promoTableCallText, promoTableWhatsappText, promoTableWebText, promoTableText, promoTableName, textView6);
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
            // Gives false for a new instance or after a(), and true after d() has stored 1.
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
        // Called after the lock is released.
        h();
    }
}
