/*
 * Concrete binding for the same screen, taking every view ready-made and forwarding it to the base
 * constructor in the same order. sViewsWithIds maps eighteen view ids to array slots 1 to 18.
 * Binding state is one dirty-flag word: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings clears it without writing
 * any view.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentAddPlaceBindingImpl extends FragmentAddPlaceBinding   {

    /**
     * The ids are integer literals, not R references, so they must match the layout's built
     * resource ids; slot numbers run 1 to 18 in insertion order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297042, 1);
        sViewsWithIds.put(2131297043, 2);
        sViewsWithIds.put(2131296648, 3);
        sViewsWithIds.put(2131296777, 4);
        sViewsWithIds.put(2131296778, 5);
        sViewsWithIds.put(2131297214, 6);
        sViewsWithIds.put(2131297213, 7);
        sViewsWithIds.put(2131296824, 8);
        sViewsWithIds.put(2131296823, 9);
        sViewsWithIds.put(2131296822, 10);
        sViewsWithIds.put(2131296552, 11);
        sViewsWithIds.put(2131296762, 12);
        sViewsWithIds.put(2131296391, 13);
        sViewsWithIds.put(2131296553, 14);
        sViewsWithIds.put(2131296772, 15);
        sViewsWithIds.put(2131296862, 16);
        sViewsWithIds.put(2131296365, 17);
        sViewsWithIds.put(2131297255, 18);
    }

    public FragmentAddPlaceBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatButton savePlaceButton, NestedScrollView scrollContainer, RecyclerView firstRecyclerView,
            LinearLayout firstLinearConstraint, LinearLayout secondLinearConstraint, ImageView firstCircle,
            ImageView secondCircle, ImageView thirdCircle, RecyclerView secondRecyclerView, TextView namePlaceID,
            SwitchCompat placesAddRemoveGroupButton, LinearLayout optionsRoot, RecyclerView optionsRecyclerView,
            EditText namePlaceEditText, TextView radiusDescription, AppCompatSeekBar radiusSeekBar,
            TextView radiusTextView, ProgressBar waitingProgressBar) {
        // The argument order here must stay aligned with the base constructor, since a mismatch
        // between same-typed parameters would still compile.
        super(bindingComponent, root, savePlaceButton, scrollContainer, firstRecyclerView, firstLinearConstraint,
                secondLinearConstraint, firstCircle, secondCircle, thirdCircle, secondRecyclerView, namePlaceID,
                placesAddRemoveGroupButton, optionsRoot, optionsRecyclerView, namePlaceEditText, radiusDescription,
                radiusSeekBar, radiusTextView, waitingProgressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the read happens under the lock, so a concurrent
            // invalidateAll or executeBindings is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, but nothing is stored or marked dirty.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the word is the whole rebind; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
