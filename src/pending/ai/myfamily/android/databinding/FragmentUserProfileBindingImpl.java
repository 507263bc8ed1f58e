/*
 * Concrete binding for the user profile layout, built from three parts. A static table maps view
 * ids to binding slots, and the constructor forwards the root and twenty-three widgets unchanged
 * to the abstract binding. A single dirty flag is guarded by the instance monitor: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reads it, and executeBindings clears it. The
 * binding holds no variables and observes no fields, so a rebind only clears the flag.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class FragmentUserProfileBindingImpl extends FragmentUserProfileBinding  {

    // layout view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Twenty-four view ids map to slots 1 through 24, with no id repeated and no slot shared.
        // The table is filled once, when the class is loaded. SparseIntArray.get returns 0 for an
        // id that is not listed, and no entry uses slot 0, so 0 always means the id is absent from
        // the table.
        sViewsWithIds.put(2131296761, 1);
        sViewsWithIds.put(2131297508, 2);
        sViewsWithIds.put(2131296828, 3);
        sViewsWithIds.put(2131296539, 4);
        sViewsWithIds.put(2131296647, 5);
        sViewsWithIds.put(2131297198, 6);
        sViewsWithIds.put(2131296646, 7);
        sViewsWithIds.put(2131297507, 8);
        sViewsWithIds.put(2131297504, 9);
        sViewsWithIds.put(2131297506, 10);
        sViewsWithIds.put(2131297505, 11);
        sViewsWithIds.put(2131296417, 12);
        sViewsWithIds.put(2131296418, 13);
        sViewsWithIds.put(2131296421, 14);
        sViewsWithIds.put(2131297383, 15);
        sViewsWithIds.put(2131297384, 16);
        sViewsWithIds.put(2131297495, 17);
        sViewsWithIds.put(2131296478, 18);
        sViewsWithIds.put(2131296853, 19);
        sViewsWithIds.put(2131296883, 20);
        sViewsWithIds.put(2131297511, 21);
        sViewsWithIds.put(2131297245, 22);
        sViewsWithIds.put(2131296489, 23);
        sViewsWithIds.put(2131296409, 24);
    }

    /**
     * Arguments go through in the abstract constructor's exact order. Eleven of them are
     * ImageViews, five are TextViews and four are LinearLayouts, so swapping two of the same type
     * still compiles but binds the wrong widget, for example phoneIcon and emailIcon.
     */
    public FragmentUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, ImageView headerImage,
            LinearLayout profileContainer, ImageView editImage, TextView nameText, ImageView phoneIcon,
            ImageView emailIcon, ImageView addressIcon, EditText nameInput, ImageView nameClearIcon,
            TextView phoneText, ImageView phoneEditIcon, TextView emailText, ImageView emailEditIcon,
            ImageView addressEditIcon, LinearLayout addressContainer, ProgressBar loadingProgress,
            TextView addressText, TextView birthdayText, LinearLayout birthdayContainer,
            LinearLayout genderContainer, ImageView genderIcon, ImageView avatarIcon, ScrollView scrollContainer) {
        super(bindingComponent, root, headerImage, profileContainer, editImage, nameText, phoneIcon, emailIcon,
                addressIcon, nameInput, nameClearIcon, phoneText, phoneEditIcon, emailText, emailEditIcon,
                addressEditIcon, addressContainer, loadingProgress, addressText, birthdayText, birthdayContainer,
                genderContainer, genderIcon, avatarIcon, scrollContainer);
    }

    /**
     * Sets the flag while holding the lock, then calls requestRebind outside it, so the rebind it
     * schedules already sees pending work.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same monitor as every write, so it returns true from invalidateAll until
        // the next executeBindings, whatever thread set the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing the flag is the whole rebind: no field is read and no view is changed, and
     * hasPendingBindings returns false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while bindings are pending
    public long mDirtyFlags;
}
