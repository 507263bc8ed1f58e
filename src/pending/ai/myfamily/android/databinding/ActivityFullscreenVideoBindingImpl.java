/*
 * Finds the video screen's views in one mapBindings scan of five slots and passes the video,
 * progress and toolbar views to the parent. After that it keeps only a dirty-flag word, since it
 * has no variables to apply.
 */
package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFullscreenVideoBindingImpl extends ActivityFullscreenVideoBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 1 to 4 fit the five slots requested below; slot 0 has no entry here and is taken
        // by the tagged root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296716, 1);
        sViewsWithIds.put(2131297200, 2);
        sViewsWithIds.put(2131296717, 3);
        sViewsWithIds.put(2131297439, 4);
    }
    /**
     * The initial -1 is replaced by 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActivityFullscreenVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * The toolbar comes from slot 4 and the progress bar from slot 2, so arguments do not follow
     * table order. The slot 0 cast assumes the root is a ConstraintLayout and throws
     * ClassCastException otherwise.
     */
    private ActivityFullscreenVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (VideoView) bindings[1]
            , (ProgressBar) bindings[2]
            , (Toolbar) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag; no view properties are written.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every ID as accepted without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, since the parent declares no local fields to observe.
        return false;
    }
}
