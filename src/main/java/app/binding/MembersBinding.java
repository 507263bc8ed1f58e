/*
 * Binds the members panel layout, rooted in a LinearLayout, onto MembersBaseBinding. The public
 * constructor maps the tree into eleven slots; the private one casts ten of them into the base
 * fields, tags the root and invalidates. Since no variables or observed fields exist, a rebind
 * only clears mDirtyFlags.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class MembersBinding extends MembersBaseBinding {

    /**
     * Ten ids fill slots 1 to 10; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds 
        = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.IdResources.members_selector, 1);
        sViewsWithIds.put(R.IdResources.membersBtnMembers, 2);
        sViewsWithIds.put(R.IdResources.membersBtnPlaces, 3);
        sViewsWithIds.put(R.IdResources.name_address_layout, 4);
        sViewsWithIds.put(R.IdResources.user_name, 5);
        sViewsWithIds.put(R.IdResources.user_address_frame, 6);
        sViewsWithIds.put(R.IdResources.user_address, 7);
        sViewsWithIds.put(R.IdResources.list_type_change, 8);
        sViewsWithIds.put(R.IdResources.members_rv_vertical, 9);
        sViewsWithIds.put(R.IdResources.members_rv_horizontal, 10);
    }
    /**
     * Starts all-ones; invalidateAll in the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public MembersBinding(View rootView) {
        // Eleven = ten ids plus the root slot.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 11, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private MembersBinding(View rootView, Object[] bindings) {
        // Base order, not slot order: slot 8 (list_type_change) becomes listTypeButton, slot 1
        // (members_selector) becomes horizontalControls, slot 10 feeds horizontalMembersList and
        // slot 9 verticalMembersList. Each cast must match the layout's view class, or a
        // ClassCastException is thrown during construction.
        super(null, rootView,
            ((ImageView) bindings[8]),
            ((TextView) bindings[2]),
            ((TextView) bindings[3]),
            ((RecyclerView) bindings[10]),
            ((RecyclerView) bindings[9]),
            ((LinearLayout) bindings[1]),
            ((LinearLayout) bindings[4]),
            ((TextView) bindings[7]),
            ((LinearLayout) bindings[6]),
            ((TextView) bindings[5])
        );
        ((LinearLayout) bindings[0]).setTag(null);
        rootView.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
        // Forces a first pass through executeBindings so hasPendingBindings reports false
        // afterwards.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still owed; executeBindings is the only place here that
            // zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
