/*
 * Concrete binding for a group list item. The public constructor maps an eight-slot array from
 * viewIds, and the private one casts the slots into ItemBaseBinding's fields, registers the
 * binding on the root and marks it dirty. No variables or observed fields exist, so a rebind only
 * clears dirtyFlags.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GroupItemBinding extends ItemBaseBinding {
    /**
     * Seven ids fill slots 1 to 7; slot 0 is the root LinearLayout, which has no id entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so hasPendingBindings() reports pending work until executeBindings() stores 0; invalidateAll() sets it to
     * 1.
     */
    public long dirtyFlags = -1L;

    public GroupItemBinding(View view) {
        // the layout's views are mapped once and handed to the constructor below
        this(view, mapBindings(null, view, 8, null, viewIds));
    }

    private GroupItemBinding(View view, Object[] os) {
        // Slot order follows the base parameters, not the ids: os[7] (check_icon) comes first,
        // os[4] (group_badge) is cast to TextView, and lock_layout in os[2] goes last.
        super(null, view, 
                (ImageView) os[7],
                (TextView) os[4],
                (ImageView) os[1],
                (TextView) os[6],
                (TextView) os[5],
                (ImageView) os[3],
                (LinearLayout) os[2]);
        ((LinearLayout) os[0]).setTag(null);
        // The root carries this instance under the dataBinding tag id, and it is set before
        // invalidateAll() requests a rebind.
        view.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }
    static {
        viewIds.put(R.IdResources.group_icon, 1);
        viewIds.put(R.IdResources.lock_layout, 2);
        viewIds.put(R.IdResources.lock_icon, 3);
        viewIds.put(R.IdResources.group_badge, 4);
        viewIds.put(R.IdResources.group_name, 5);
        viewIds.put(R.IdResources.group_members, 6);
        viewIds.put(R.IdResources.check_icon, 7);
    }

    @Override public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
