/*
 * Keeps a TextView in step with a Place's name by using dirty bits. setPlace stores the place and
 * sets bit 0x1, d() sets the flags to 0x2, and both then call h(). c() reports whether any bit is
 * set, and a() takes and clears the bits under the lock, then copies place.name into mboundView1
 * only when the text differs. The constructor maps the inflated views into five slots, hands three
 * of them to the base class and ends with d(), so a new binding starts with pending work.
 */
package ai.myfamily.android.databinding;

import ai.myfamily.android.core.model.Place;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.maps.android.R;

public class ItemVerticalPlaceBindingImpl extends ItemVerticalPlaceBinding {

    public final TextView mboundView1;
    /**
     * Starts at -1, with every bit set, so c() reports pending work even before d() runs; bit 0x1
     * marks a new place and bit 0x2 is the one d() sets.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
            sViewsWithIds.put(R.id.icon, 2);
            sViewsWithIds.put(2131297139, 3);
            sViewsWithIds.put(2131297134, 4);
    }

    public ItemVerticalPlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array, which matches the slots 0 to 4 that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemVerticalPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: bindings[2] becomes icon, bindings[4] becomes badge and bindings[3]
        // becomes title, which follows the base constructor's parameter order.
        super(bindingComponent, root
                , (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[3]
                );
        final LinearLayout rootLayout;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ending construction with d() leaves the flags non-zero, so the first a() pass writes the
        // current name, or handles the null case, into the text view.
        d();
    }

    // marks every binding as dirty and schedules a rebind
    @Override
    public final void d() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        h();
    }

    // tells whether any binding still waits to be applied
    @Override
    public final boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPlace(Place Place) {
        // The field is assigned outside the lock; only the dirty bit is set inside it, and a()
        // later reads the field directly.
        this.place = Place;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        synchronized(this) {}
        h();
    }

    // applies the pending changes to the views
    @Override
    public final void a() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside one lock means a setPlace arriving during the bind sets
            // a fresh bit for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String placeName = null;
        ai.myfamily.android.core.model.Place place = this.place;

        // Mask 0x3 reacts to either the place bit or the d() bit; a null place leaves placeName
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (place != null) {
                    // read place.name
                    placeName = place.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // only touch the view when the text really changed
            TextView textView = this.mboundView1;
            CharSequence oldText = textView.getText();
            // Trace: new null with old "" skips the update; "Home" over "Home" walks i to 4 and
            // returns without setText; "Home" over "Work" stops at i 0 and falls through to
            // setText.
            if (placeName != oldText && (placeName != null || oldText.length() != 0)) {
                if (((Object) placeName) instanceof Spanned) {
                    if (placeName.equals(oldText)) {
                        return;
                    }
                } else if ((placeName == null) == (oldText == null)) {
                    if (placeName == null) {
                        return;
                    }
                    // Same length is needed before the character loop; different lengths go
                    // straight to setText.
                    int length = placeName.length();
                    if (length == oldText.length()) {
                        int i = 0;
                        while (i < length && placeName.charAt(i) == oldText.charAt(i)) {
                            i++;
                        }
                        if (i >= length) {
                            return;
                        }
                    }
                }
                // Reached when null-ness differs, lengths differ or a character differs; the early
                // returns above are safe only because this is the last step of a().
                textView.setText(placeName);
            }
        }
    }
}
