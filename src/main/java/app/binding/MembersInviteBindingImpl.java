/*
 * Turns an inflated members invite view into a MembersInviteBinding. The static table maps nine
 * layout ids to slots 1 to 9, and mapBindings fills a ten-slot array. The private constructor
 * casts eight of the slots into the superclass fields, then registers itself on the view and
 * requests a first pass. There are no variables, so each pass just clears dirtyFlags.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class MembersInviteBindingImpl extends MembersInviteBinding {
    public long dirtyFlags;
    /**
     * Layout id to array slot; the constructor's casts depend on these exact indexes.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.sectionMembersLayout, 1);
        viewIdToIndex.put(R.id.membersErrorMessage, 2);
        viewIdToIndex.put(R.id.inviteQrCodeText, 3);
        viewIdToIndex.put(R.id.errorMessage, 4);
        viewIdToIndex.put(R.id.share_invite_btn, 5);
        viewIdToIndex.put(R.id.updateInviteBtn, 6);
        viewIdToIndex.put(R.id.invite_loading, 7);
        viewIdToIndex.put(R.id.inviteQrCodeLayout, 8);
        viewIdToIndex.put(R.id.inviteQrCode, 9);
    }

    public MembersInviteBindingImpl(View view) {
        // 10 slots: indexes 1 to 9 plus the root at 0.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIdToIndex));
    }

    // bindings holds the mapped views by the indexes above; index 0 is the root
    private MembersInviteBindingImpl(View view, Object[] bindings) {
        // Slot 0 becomes sectionMembers, the ScrollView root. Slot 9, from R.id.inviteQrCode,
        // becomes inviteQrCodeImage, and slot 3, from R.id.inviteQrCodeText, becomes
        // inviteQrCodeText.
        super(null, view, (ProgressBar) bindings[7], (ImageView) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[3], (TextView) bindings[2], (MaterialButton) bindings[5], (ScrollView) bindings[0], (ImageView) bindings[6]);
        this.dirtyFlags = -1L;
        // The root's tag is cleared only after mapBindings has finished with the view tree.
        sectionMembers.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings; hasPendingBindings reports true until that pass sets the
        // flags back to 0.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can ask for a rebind.
        return false;
    }
}
