/*
 * Binds an onboarding slide layout: mapBindings gathers the root and nine id-tagged views into ten
 * slots, and seven of them are passed to ItemActionsBinding. Without variables, each rebind only
 * clears the dirty flag that invalidateAll sets.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class OnboardingSlideBinding extends ItemActionsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // line2 and line3 (slots 2 and 3) are mapped yet passed to no field; only line1 reaches
        // the superclass, typed as a plain View.
        sViewsWithIds.put(R.id.line1, 1);
        sViewsWithIds.put(R.id.line2, 2);
        sViewsWithIds.put(R.id.line3, 3);
        sViewsWithIds.put(R.id.image1, 4);
        sViewsWithIds.put(R.id.image2, 5);
        sViewsWithIds.put(R.id.image3, 6);
        sViewsWithIds.put(R.id.image4, 7);
        sViewsWithIds.put(R.id.next_btn, 8);
        sViewsWithIds.put(R.id.skip_btn, 9);
    }
    public long mDirtyFlags = -1L;
    public OnboardingSlideBinding(View view) {
        // Ten slots: the root plus the nine ids above.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
    }
    // Receives the layout's views, indexed by their binding slot.
    private OnboardingSlideBinding(View view, Object[] bindings) {
        // The four ImageView arguments, slots 4 to 7, must stay in this order because nothing but
        // position tells them apart; slot 9, skip_btn, is taken as a TextView while next_btn is a
        // MaterialButton.
        super(null, view, (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (View) bindings[1],
                (MaterialButton) bindings[8],
                (TextView) bindings[9]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough for hasPendingBindings to report true until the next
                // executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
