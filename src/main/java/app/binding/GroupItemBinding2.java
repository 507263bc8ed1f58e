/*
 * Binds a group list item, a FrameLayout with an icon, a lock area, a badge, name and member
 * labels and four preview images, to the fields of GroupItemBindingBase. The static table assigns
 * slots, mapBindings fills an array of eleven, and the private constructor casts each slot into
 * the superclass in that class's parameter order. The only state is a dirty flag that is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, all under the instance
 * lock.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GroupItemBinding2 extends GroupItemBindingBase{
    /**
     * Non-zero means a rebind is pending. It is -1 before the constructor runs and 1 right after
     * it.
     */
    public long mDirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.group_icon, 1);
        sViewsWithIds.put(R.id.lock_layout, 2);
        sViewsWithIds.put(R.id.lock_icon, 3);
        sViewsWithIds.put(R.id.group_badge, 4);
        sViewsWithIds.put(R.id.group_name, 5);
        sViewsWithIds.put(R.id.group_members, 6);

        // The preview ids take slots 7 to 10 after the six header views. A new id would need slot
        // 11 and a count of 12.
        sViewsWithIds.put(R.id.preview_1, 7);
        sViewsWithIds.put(R.id.preview_2, 8);
        sViewsWithIds.put(R.id.preview_4, 9);
        sViewsWithIds.put(R.id.preview_5, 10);
    }

    /**
     * Eleven slots: root at 0 plus ids 1 to 10.
     */
    public GroupItemBinding2(View root) {
        // The views are looked up once and handed to the private constructor.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private GroupItemBinding2(View root, Object[] bindings) {
        // The argument order is the superclass order (badge, icon, members, name, lock icon, lock
        // layout, previews), not the slot order. Four arguments are TextView or ImageView of the
        // same type, so a swap would still compile.
        super(
                null,

                // rootView
                root,

                // groupBadge
                (TextView) bindings[4],
                // groupIcon
                (ImageView) bindings[1],
                // groupMembers
                (TextView) bindings[6],
                // groupName
                (TextView) bindings[5],
                // lockIcon
                (ImageView) bindings[3],
                // lockLayout
                (LinearLayout) bindings[2],


                // previewOne
                (ImageView) bindings[7],
                // previewTwo
                (ImageView) bindings[8],
                // previewFour
                (ImageView) bindings[9],
                // previewFive
                (ImageView) bindings[10]


                );


        // The root must be a FrameLayout or this cast throws. Clearing its tag removes the marker
        // mapBindings used to place it at slot 0.
        FrameLayout rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        // Lets the binding be retrieved from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock is released before false is returned; only the read of the flag needs guarding.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
