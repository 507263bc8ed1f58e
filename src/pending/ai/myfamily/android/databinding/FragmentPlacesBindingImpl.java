/*
 * Concrete binding for the list layout above: a static table maps thirteen layout view ids to
 * binding indices 1 to 13, and a long dirty flag records a pending update. The three hooks share
 * that flag under the instance lock. d() sets it and then calls h(), c() reports whether it is
 * set, and a() clears it. The constructor adds nothing beyond forwarding views.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FragmentPlacesBindingImpl extends FragmentPlacesBinding {

    // View ids of the layout and their binding indices
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Entries are not inserted in key order, but SparseIntArray sorts its keys on insert, so
        // lookups still use binary search.
        sparseIntArray.put(2131297168, 1);
        sparseIntArray.put(2131297146, 2);
        sparseIntArray.put(2131297147, 3);
        sparseIntArray.put(2131297143, 4);
        sparseIntArray.put(2131297144, 5);
        sparseIntArray.put(2131297145, 6);
        sparseIntArray.put(2131297133, 7);
        sparseIntArray.put(2131297140, 8);
        sparseIntArray.put(2131297137, 9);
        sparseIntArray.put(2131297136, 10);
        sparseIntArray.put(2131296874, 11);
        sparseIntArray.put(2131297141, 12);
        sparseIntArray.put(2131297142, 13);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags;
    /**
     * The names given to these parameters do not match the base field names; since the base
     * assigns by position, only the argument order matters.
     */
    public FragmentPlacesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView toolbar, TextView recPlacesList, LinearLayout refreshPlaceCard, TextView addCustomPlaceCard, LinearLayout refreshPlaceText, RecyclerView recPlacesListEmpty, RecyclerView onRouteLayout, LinearLayout setOnRouteMode, ImageView setOnRouteModeText, TextView rectsUsed, TextView placeNameCard, TextView porpRectLoad, LinearLayout addCustomPlaceCardEmpty) {
        super(bindingComponent, root, toolbar, recPlacesList, refreshPlaceCard, addCustomPlaceCard, refreshPlaceText, recPlacesListEmpty, onRouteLayout, setOnRouteMode, setOnRouteModeText, rectsUsed, placeNameCard, porpRectLoad, addCustomPlaceCardEmpty);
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
                // Returns true only while the flag is non-zero: 1 after d(), 0 after a() or on a
                // new instance.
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
        // h() is reached only after the flag is 1 and the lock has been released.
        h();
    }
}
