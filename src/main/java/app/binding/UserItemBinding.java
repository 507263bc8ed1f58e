/*
 * Binds a user list row whose mapped array has five slots: the root LinearLayout at 0, then
 * circle_list_user, user_avatar, user_name and img_check. imgCheck, userAvatar and userName go to
 * UserItemBindingBase, while slots 0 and 1 stay local. dirtyFlags follows the same cycle: -1, then
 * 1 from invalidateAll(), then 0 from executeBindings().
 */
package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class UserItemBinding extends UserItemBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View id -> slot in the bindings array
    static {
        sViewsWithIds.put(IdResources.circle_list_user, 1);
        sViewsWithIds.put(IdResources.user_avatar, 2);
        sViewsWithIds.put(IdResources.user_name, 3);
        sViewsWithIds.put(IdResources.img_check, 4);
    }

    public long dirtyFlags;

    public UserItemBinding(View root) {
        // 5 is one past the highest slot, 4 (img_check).
        this(root, bindViews(root, 5, sViewsWithIds));
    }

    private UserItemBinding(View root, Object[] bindings) {
        // Arguments follow the base parameter order imgCheck, userAvatar, userName, so slots 4, 2
        // and 3 are passed in that order.
        super(null, root,
                (ImageView) bindings[4],
                (ImageView) bindings[2],
                (TextView) bindings[3]
        );

        dirtyFlags = -1L;
        View userItemLayout = (LinearLayout) bindings[1];
        View rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag. The next line keeps the binding on the root under the keyed
        // IdResources.dataBinding tag.
        rootLayout.setTag(null);
        root.setTag(IdResources.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindViews(View root, int count, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, count, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
