/*
 * Concrete binding for the modal layout above: it keeps a static table from layout view ids to
 * binding indices, plus one dirty flag. The hooks a(), c() and d() all work on that flag under the
 * instance lock. d() sets the flag and then calls h(), c() reports whether the flag is non-zero,
 * and a() clears it. The constructor only forwards its views to the abstract base.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class FragmentModalPinOnBindingImpl extends FragmentModalPinOnBinding {

    // View ids of the layout and their binding indices
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Keys are resource ids and values run from 1 to 17 with no gaps; SparseIntArray keeps its
        // keys sorted, so a lookup by id is a binary search, and putting a repeated key would
        // overwrite the earlier index.
        sparseIntArray.put(2131296919, 1);
        sparseIntArray.put(2131296932, 2);
        sparseIntArray.put(2131296935, 3);
        sparseIntArray.put(2131296937, 4);
        sparseIntArray.put(2131296940, 5);
        sparseIntArray.put(2131297484, 6);
        sparseIntArray.put(2131296666, 7);
        sparseIntArray.put(2131296856, 8);
        sparseIntArray.put(2131296799, 9);
        sparseIntArray.put(2131296859, 10);
        sparseIntArray.put(2131296649, 11);
        sparseIntArray.put(2131297471, 12);
        sparseIntArray.put(2131296934, 13);
        sparseIntArray.put(2131296936, 14);
        sparseIntArray.put(2131296939, 15);
        sparseIntArray.put(2131296938, 16);
        sparseIntArray.put(2131296931, 17);
    }
    // Non-zero while a rebind is pending
    public long dirtyFlags;
    /**
     * Views reach the base in the same positions, so only argument order decides which field a
     * view lands in, not the parameter names used here.
     */
    public FragmentModalPinOnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, EditText pin, SwitchMaterial toggleTransport, ImageView imageView0, LinearLayout linearLayout0, AppCompatButton appCompatButton0, ScrollView mainContentview, ImageView imageView1, ImageView imageView2, TextView toggleTitle, EditText pinCode, EditText pincode2, TextView imageView3, TextView pinthindesktext) {
        super(bindingComponent, root, pin, toggleTransport, imageView0, linearLayout0, appCompatButton0, mainContentview, imageView1, imageView2, toggleTitle, pinCode, pincode2, imageView3, pinthindesktext);
    }
    @Override
    public final void a() {
        synchronized (this) {
            // Cleared to 0, so c() returns false until d() runs again.
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean c() {
        synchronized (this) {
            // Trace: after d() the flag is 1 and this returns true, and after a() it is 0 and this
            // returns false. A new instance starts at 0, the default for a long field, so c() also
            // returns false.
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
        // h() is called after the synchronized block has ended, so it does not run while this
        // object's monitor is held.
        h();
    }
}
