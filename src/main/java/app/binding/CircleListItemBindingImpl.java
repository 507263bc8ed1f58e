/*
 * Connects a circle list item view, made of a user icon with avatar and status badge images, to
 * the fields of CircleListItemBinding2. Construction maps seven ids plus the root into an
 * eight-slot array and passes six ImageViews and the root LinearLayout to the superclass. The
 * binding then stores itself on the view and schedules a pass that only clears the dirty flags.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class CircleListItemBindingImpl extends CircleListItemBinding2 {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.iconFrame, 1);
        viewIdToIndex.put(R.id.circle_list_user_icon, 2);
        viewIdToIndex.put(R.id.parent_avatar, 3);
        viewIdToIndex.put(R.id.is_current_device, 4);
        viewIdToIndex.put(R.id.is_admin, 5);
        viewIdToIndex.put(R.id.circle_list_user_is_kid, 6);
        viewIdToIndex.put(R.id.circle_list_user_is_err, 7);
    }

    public CircleListItemBindingImpl(View view) {
        // 8 slots: seven table indexes, 1 to 7, plus the root at 0.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewIdToIndex));
    }

    // bindings holds the mapped views by the indexes above; index 0 is the root
    private CircleListItemBindingImpl(View view, Object[] bindings) {
        // The root LinearLayout from slot 0 goes last, and the ImageViews are passed from slot 2
        // and then from slots 7 down to 3, so reordering the table requires matching edits here.
        super(null, view, (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[3], (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // itemLayout is a field of the superclass; its tag is cleared only after mapBindings has
        // built the array.
        itemLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, any variable id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
