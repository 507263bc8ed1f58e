/*
 * Binds a five-star rating dialog: mapBindings collects the root and thirteen id-tagged views into
 * fourteen slots, and every one of the thirteen is passed to ActionsBaseBinding. The binding has
 * no variables, so invalidateAll only flags a pass and executeBindings only clears that flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public final class RatingDialogBinding extends ActionsBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Stars take the odd slots 1 to 9 and their backgrounds the even slots 2 to 10, so star n
        // is slot 2n-1 and its background slot 2n; for star 3 that gives slots 5 and 6.
        sViewsWithIds.put(R.id.estimate_star_1, 1);
        sViewsWithIds.put(R.id.bg_1, 2);
        sViewsWithIds.put(R.id.estimate_star_2, 3);
        sViewsWithIds.put(R.id.bg_2, 4);
        sViewsWithIds.put(R.id.estimate_star_3, 5);
        sViewsWithIds.put(R.id.bg_3, 6);
        sViewsWithIds.put(R.id.estimate_star_4, 7);
        sViewsWithIds.put(R.id.bg_4, 8);
        sViewsWithIds.put(R.id.estimate_star_5, 9);
        sViewsWithIds.put(R.id.bg_5, 10);
        sViewsWithIds.put(R.id.cancel, 11);
        sViewsWithIds.put(R.id.estimateOk, 12);
        sViewsWithIds.put(R.id.close, 13);
    }
    public long mDirtyFlags = -1L;
    public RatingDialogBinding(View view) {
        // Fourteen slots: the root at 0 plus the thirteen ids above.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }
    // Receives the layout's views, indexed by their binding slot.
    private RatingDialogBinding(View view, Object[] bindings) {
        // Backgrounds come first, then cancel (11), close (13) and estimateOk (12), then the
        // stars; eleven of the thirteen arguments are ImageViews, so only position keeps each star
        // and background in its place.
        super(null, view, (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[6],
                (ImageView) bindings[8],
                (ImageView) bindings[10],
                (TextView) bindings[11],
                (ImageView) bindings[13],
                (AppCompatButton) bindings[12],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[9]);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
        // Every variable id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
