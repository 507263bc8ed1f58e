/*
 * Concrete binding for a profile-edit layout. The public constructor maps the layout's views into
 * a nine-slot array through viewIds, and the private one casts each slot into ProfileEditBinding's
 * fields. It then registers itself on the root and marks all bindings dirty.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class AvatarEditBinding extends ProfileEditBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root layout
     * and has no id entry, so the ids fill slots 1 to 8.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public AvatarEditBinding(View view) {
        // the layout's views are mapped once and handed to the constructor below
        this(view, mapBindings(null, view, 9, null, viewIds));
    }

    /**
     * Slot order follows the base constructor's parameters, not the id order: for example os[2]
     * (avatar_camera_img) becomes cameraImage and os[1] (avatar_img) becomes avatarImage.
     */
    private AvatarEditBinding(View view, Object[] os) {
        super(null, view, 
                (ImageView) os[2],
                (ImageView) os[1],
                (ImageView) os[5],
                (ImageView) os[6],
                (ImageView) os[7],
                (EditText) os[3],
                (TextView) os[4],
                (MaterialButton) os[8]);
        ((LinearLayout) os[0]).setTag(null);
        view.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }
    static {
        viewIds.put(R.IdResources.avatar_img, 1);
        viewIds.put(R.IdResources.avatar_camera_img, 2);
        viewIds.put(R.IdResources.name_edit_text, 3);
        viewIds.put(R.IdResources.name_txt, 4);
        viewIds.put(R.IdResources.edit_btn, 5);
        viewIds.put(R.IdResources.list_img1, 6);
        viewIds.put(R.IdResources.list_img2, 7);
        viewIds.put(R.IdResources.next_btn, 8);
    }

    /**
     * No view values are written here; the method only clears the flag, so hasPendingBindings()
     * turns false.
     */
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
        // This layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
