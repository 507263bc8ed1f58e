package app.binding;

import ai.myfamily.android.R.IdResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the kid-off password screen. Slot 0 of the bindings array is the root ScrollView,
 * passed on as scrollView.
 */
public final class KidOffBinding extends FragmentKidOffBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View id -> slot in the bindings array
    static {
        // Slots start at 1 because slot 0 belongs to the root view.
        sViewsWithIds.put(IdResources.m_kid_off_title, 1);
        sViewsWithIds.put(IdResources.m_kid_off_img_pass, 2);
        sViewsWithIds.put(IdResources.m_kid_off_lbl_password, 3);
        sViewsWithIds.put(IdResources.m_kid_off_txt_password, 4);
        sViewsWithIds.put(IdResources.m_kid_off_btn_forgot_password, 5);
        sViewsWithIds.put(IdResources.m_kid_off_lbl_status, 6);
        sViewsWithIds.put(IdResources.m_kid_off_btn_off, 7);
    }

    public long dirtyFlags;

    public KidOffBinding(View root) {
        // 8 is one past the highest slot (7). A smaller count puts bindings[7] out of range.
        this(root, bindViews(root, 8, sViewsWithIds));
    }

    private KidOffBinding(View view, Object[] bindings) {
        super(null, view,
                (TextView) bindings[5],
                (AppCompatButton) bindings[7],
                (ScrollView) bindings[0],
                (TextView) bindings[6],
                (EditText) bindings[4]
        );

        // Starts with all bits set; invalidateAll() at the end of construction narrows it to 1.
        dirtyFlags = -1L;
        scrollView.setTag(null);
        // Bound views that are not exposed as fields
        ImageView imgPass = (ImageView) bindings[2];
        TextView lblPassword = (TextView) bindings[3];
        TextView title = (TextView) bindings[1];
        // Stores this binding on the root under the dataBinding key, separate from the plain tag
        // cleared above.
        view.setTag(IdResources.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindViews(
            View root,
            int numBindings,
            SparseIntArray viewsWithIds
    ) {
        return ViewDataBinding.mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind() outside it.
     */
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
