/*
 * Tracks rebind state for the twenty-one-view layout above, which binds no variables and watches
 * no fields. invalidateAll sets one long flag to 1 and calls requestRebind, hasPendingBindings
 * reports true while that flag is non-zero, and executeBindings sets it back to 0 without writing
 * to any view. All three read or write the flag inside synchronized(this), so a check on one
 * thread sees a write made on another thread under the same monitor.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

public class FragmentModalKidOnBindingImpl extends FragmentModalKidOnBinding {

    /**
     * Built once at class load: twenty-five int keys, each paired with a distinct value from 1 to
     * 25 in insertion order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296919, 1);
        sViewsWithIds.put(2131296910, 2);
        sViewsWithIds.put(2131296914, 3);
        sViewsWithIds.put(2131296916, 4);
        sViewsWithIds.put(2131296921, 5);
        sViewsWithIds.put(2131296912, 6);
        sViewsWithIds.put(2131296917, 7);
        sViewsWithIds.put(2131296922, 8);
        sViewsWithIds.put(2131296913, 9);
        sViewsWithIds.put(2131296915, 10);
        sViewsWithIds.put(2131296920, 11);
        sViewsWithIds.put(2131296918, 12);
        sViewsWithIds.put(2131296411, 13);
        sViewsWithIds.put(2131296412, 14);
        sViewsWithIds.put(2131296887, 15);
        sViewsWithIds.put(2131296888, 16);
        sViewsWithIds.put(2131296881, 17);
        sViewsWithIds.put(2131296882, 18);
        sViewsWithIds.put(2131297129, 19);
        sViewsWithIds.put(2131297130, 20);
        sViewsWithIds.put(2131296493, 21);
        sViewsWithIds.put(2131296494, 22);
        sViewsWithIds.put(2131297001, 23);
        sViewsWithIds.put(2131297002, 24);
        sViewsWithIds.put(2131296909, 25);
    }

    public FragmentModalKidOnBindingImpl(DataBindingComponent bindingComponent, View root, SwitchCompat switchFirst,
            TextView labelFirst, SwitchCompat switchSecond, TextView labelSecond, SwitchCompat switchThird,
            TextView labelThird, SwitchCompat switchFourth, TextView labelFourth, AppCompatButton button,
            ScrollView scrollView, ImageView imageView, ImageView imageViewSecond, ImageView imageViewThird,
            TextView labelFifth, EditText editText, EditText editTextSecond, EditText editTextThird,
            SwitchCompat switchFifth, TextView labelSixth, SwitchCompat switchSixth, TextView labelSeventh) {
        // Passes the twenty-one views on in the parent's parameter order; many share a type, so a
        // swapped pair would compile yet fill the wrong fields.
        super(bindingComponent, root, switchFirst, labelFirst, switchSecond, labelSecond, switchThird, labelThird,
                switchFourth, labelFourth, button, scrollView, imageView, imageViewSecond, imageViewThird,
                labelFifth, editText, editTextSecond, editTextThird, switchFifth, labelSixth, switchSixth,
                labelSeventh);
    }

    @Override
    public final void invalidateAll() {
        // Storing 1 replaces any earlier value rather than adding to it, so repeated calls leave
        // the flag at 1.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only the flag is reset; with no variables there is nothing to copy into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
