/*
 * Binds a list row layout by mapping its root LinearLayout and three id-tagged views into a
 * four-slot array, then passing the typed views to UserItemBindingBase2. Rebind state is a single
 * dirty bit, since the layout has no variables and observes no fields.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

public final class UserItemBinding3 extends UserItemBindingBase2 {

    // Maps view ids to their slot in the mapped bindings array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        VIEW_IDS.put(R.id.userAvatar, 1);
        VIEW_IDS.put(R.id.userName, 2);
        VIEW_IDS.put(R.id.user_checkbox, 3);
    }

    public UserItemBinding3(@NonNull View rootView) {
        // 4 is root slot 0 plus the id slots 1 to 3.
        this(rootView, mapBindings(null, rootView, 4, null, VIEW_IDS));
    }

    private UserItemBinding3(View root, Object[] bindings) {
        // Slot 3 (user_checkbox) is passed before slot 2 (userName) because the base constructor
        // takes the avatar, the checkbox and then the name.
        super(null, root,
                (ImageView) bindings[1],
                (AppCompatCheckBox) bindings[3],
                (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
        // Returns false for any id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
