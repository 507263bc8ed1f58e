/*
 * Binds a circle-list row layout: mapBindings collects the root and fifteen id-tagged views into
 * sixteen slots, and eleven of them are handed to MainMenuBaseBinding as typed references. Dirty
 * tracking works on a single flag because the binding has no variables; invalidateAll sets it and
 * requests a rebind, and executeBindings just clears it.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class CircleListItemBinding extends MainMenuBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 15 must match the indexes the constructor casts below; renumbering one
        // here without updating the casts would hand the superclass the wrong view.
        sViewsWithIds.put(R.id.circle_list_user, 1);
        sViewsWithIds.put(R.id.deviceSpace, 2);
        sViewsWithIds.put(R.id.iconFrame, 3);
        sViewsWithIds.put(R.id.circle_list_user_icon, 4);
        sViewsWithIds.put(R.id.circle_list_user_is_err, 5);
        sViewsWithIds.put(R.id.circle_list_user_mic_status, 6);
        sViewsWithIds.put(R.id.parent_avatar, 7);
        sViewsWithIds.put(R.id.circle_list_user_is_kid, 8);
        sViewsWithIds.put(R.id.circle_list_user_name, 9);
        sViewsWithIds.put(R.id.status_txt, 10);
        sViewsWithIds.put(R.id.location_line, 11);
        sViewsWithIds.put(R.id.circle_list_user_location, 12);
        sViewsWithIds.put(R.id.add_user_btn, 13);
        sViewsWithIds.put(R.id.status_btn, 14);
        sViewsWithIds.put(R.id.in_call_status_btn, 15);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x1.
     */
    public long mDirtyFlags = -1L;
    public CircleListItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds));
    }
    // Receives the layout's views, indexed by their binding slot.
    private CircleListItemBinding(View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 13,
        // add_user_btn. Slots 1, 2, 3 and 7 are mapped but not passed, so no field keeps them.
        super(null, view, (ImageView) bindings[13],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[8],
                (TextView) bindings[12],
                (ImageView) bindings[6],
                (TextView) bindings[9],
                (ImageView) bindings[15],
                (RelativeLayout) bindings[11],
                (ImageView) bindings[14],
                (TextView) bindings[10]);
        ((LinearLayout) bindings[0]).setTag(null);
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
