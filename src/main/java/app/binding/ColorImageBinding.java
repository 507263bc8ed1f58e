/*
 * Binds a layout whose root is a LinearLayout holding one id'd image, passing that image to
 * IconBaseBinding2 and tracking a pending-rebind flag in the same way as the other bindings.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ColorImageBinding extends IconBaseBinding2 {

    /**
     * A non-zero value means a rebind is pending. The constructor sets it to 1, and each
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Only colorImage gets a slot (1), because the root always takes slot 0.
        SparseIntArray sparse = new SparseIntArray();
        sViewsWithIds = sparse;
        sparse.put(R.id.colorImage, 1);
    }

    /**
     * Two slots are needed: root plus one image.
     */
    public ColorImageBinding(View root) {
        // The views are looked up once and handed to the private constructor.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private ColorImageBinding(View root, Object[] bindings) {
        super(
                null,
                root,

                // colorImage
                (ImageView) bindings[1]);
        // If the layout root is not a LinearLayout, this cast throws. The tag is cleared because
        // mapBindings has already used it to find the root.
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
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
