/*
 * Concrete binding for a user profile layout. The public constructor maps a 25-slot array through
 * viewIds, and the private constructor casts 24 slots into ProfileBaseBinding's fields and one
 * into a local. It then clears the tag on formScroll, registers itself on the root and marks all
 * bindings dirty. No variables or observed fields exist, so executeBindings() only resets
 * dirtyFlags and this class writes no view content.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public final class UserItemBinding2 extends ProfileBaseBinding {
    /**
     * Ids fill slots 1 to 24; slot 0 is the ScrollView root, which has no id entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so hasPendingBindings() reports pending work until executeBindings() stores 0.
     */
    public long dirtyFlags = -1L;

    /**
     * The 25 slots are the root plus the 24 ids registered in the static block; a view absent from
     * the layout leaves its slot null.
     */
    public UserItemBinding2(View view) {
        // the layout's views are mapped once and handed to the constructor below
        this(view, mapBindings(null, view, 25, null, viewIds));
    }

    private UserItemBinding2(View view, Object[] os) {
        // Slot order follows the base parameters, not the ids: os[24] (baby_phone) comes first,
        // the root os[0] comes last, and os[5] (editProfileName) is the only EditText.
        super(null, view, 
                (ImageView) os[24],
                (LinearLayout) os[12],
                (ImageView) os[13],
                (TextView) os[14],
                (FlexboxLayout) os[18],
                (ImageView) os[23],
                (ImageView) os[4],
                (ImageView) os[7],
                (EditText) os[5],
                (ImageView) os[3],
                (TextView) os[19],
                (ImageView) os[20],
                (TextView) os[6],
                (ImageView) os[22],
                (ImageView) os[16],
                (LinearLayout) os[15],
                (ProgressBar) os[17],
                (TextView) os[9],
                (TextView) os[11],
                (LinearLayout) os[10],
                (LinearLayout) os[8],
                (ImageView) os[2],
                (ImageView) os[21],
                (ScrollView) os[0]);
        // checked cast of a view that gets no field
        RelativeLayout iconFrame = (RelativeLayout) os[1];
        formScroll.setTag(null);
        view.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
        // Registration comes first, so the root already maps to this binding when invalidateAll() runs.
        invalidateAll();
    }
    static {
        // Each of the 24 ids maps to a distinct slot from 1 to 24. Slot 1 (iconFrame) is used only
        // as a local in the constructor, and the other 23 go to the base constructor together with
        // the root.
        viewIds.put(ai.myfamily.android.R.IdResources.iconFrame, 1);
        viewIds.put(ai.myfamily.android.R.IdResources.user_avatar, 2);
        viewIds.put(ai.myfamily.android.R.IdResources.is_self, 3);
        viewIds.put(ai.myfamily.android.R.IdResources.circle_list_user_is_kid, 4);
        viewIds.put(ai.myfamily.android.R.IdResources.editProfileName, 5);
        viewIds.put(ai.myfamily.android.R.IdResources.profileName, 6);
        viewIds.put(ai.myfamily.android.R.IdResources.editProfileBtn, 7);
        viewIds.put(ai.myfamily.android.R.IdResources.user_address_frame, 8);
        viewIds.put(ai.myfamily.android.R.IdResources.user_address, 9);
        viewIds.put(ai.myfamily.android.R.IdResources.user_address_accuracy_frame, 10);
        viewIds.put(ai.myfamily.android.R.IdResources.user_address_accuracy, 11);
        viewIds.put(ai.myfamily.android.R.IdResources.battery_frame, 12);
        viewIds.put(ai.myfamily.android.R.IdResources.battery_icon, 13);
        viewIds.put(ai.myfamily.android.R.IdResources.battery_status, 14);
        viewIds.put(ai.myfamily.android.R.IdResources.syncLayout, 15);
        viewIds.put(ai.myfamily.android.R.IdResources.sync_icon, 16);
        viewIds.put(ai.myfamily.android.R.IdResources.updateLoadind, 17);
        viewIds.put(ai.myfamily.android.R.IdResources.bubble, 18);
        viewIds.put(ai.myfamily.android.R.IdResources.lastUpdated, 19);
        viewIds.put(ai.myfamily.android.R.IdResources.location_btn, 20);
        viewIds.put(ai.myfamily.android.R.IdResources.user_locations_history, 21);
        viewIds.put(ai.myfamily.android.R.IdResources.route_to_user, 22);
        viewIds.put(ai.myfamily.android.R.IdResources.call_btn, 23);
        viewIds.put(ai.myfamily.android.R.IdResources.baby_phone, 24);
    }

    /**
     * Only the flag is cleared and no view content is written, so a rebind leaves the views as
     * they are.
     */
    @Override public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    /**
     * Sets the flag to 1 under the lock and then requests a rebind outside it;
     * hasPendingBindings() stays true until executeBindings() runs.
     */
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
        // This layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report is ignored.
        return false;
    }
}
