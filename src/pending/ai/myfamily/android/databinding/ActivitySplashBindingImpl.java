package ai.myfamily.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    /**
     * Maps each child view id to a slot in the bindings array. The root takes slot 0 and the
     * children take slots 1 to 11, so mapBindings is given an array size of 12.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296893, 1);
        sViewsWithIds.put(2131297341, 2);
        sViewsWithIds.put(2131297348, 3);
        sViewsWithIds.put(2131297342, 4);
        sViewsWithIds.put(2131297344, 5);
        sViewsWithIds.put(2131297343, 6);
        sViewsWithIds.put(2131297340, 7);
        sViewsWithIds.put(2131297346, 8);
        sViewsWithIds.put(2131297345, 9);
        sViewsWithIds.put(2131297349, 10);
        sViewsWithIds.put(2131297347, 11);
    }

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its view by slot number from the id table, not by parameter position;
        // agreeCheckBox, for example, comes from slot 7. If the table changes without these
        // indices, the wrong view is passed on or a ClassCastException is thrown.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // the view at index 2 is not kept, only its type is checked
        android.widget.LinearLayout layout = (android.widget.LinearLayout) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just above, then set to this binding here.
        setRootTag(root);
        // Starts the binding with only bit 0x1 pending, then calls requestRebind().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears every dirty bit under the instance lock, the same lock that hasPendingBindings()
        // and invalidateAll() use.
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
        // Reads under the lock, so a concurrent executeBindings() or invalidateAll() is seen either
        // fully or not at all.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is stored, and every id yields true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This initializer runs after the super constructor returns, so the field is still zero during
     * super(). The constructor's invalidateAll() call then narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
