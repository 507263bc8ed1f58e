/*
 * Turns the call screen's inflated view tree into typed references and runs the data-binding
 * dirty-flag cycle for a layout with no bound expressions. The public constructor gets a 35-slot
 * array from ViewDataBinding.mapBindings using the id-to-slot table. The private constructor casts
 * those slots and passes them to CallActivityBindingBase. dirtyFlags goes from -1 at construction
 * to 1 through invalidateAll(), then to 0 in executeBindings().
 */
package app.binding;

import ai.myfamily.android.R.IdResources;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;
import ai.myfamily.android.view.other.RoundedRelativeLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.webrtc.SurfaceViewRenderer;

public final class CallActivityBinding extends CallActivityBindingBase {
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is not listed because the
     * private constructor reads it as the root RelativeLayout. Slots must stay unique and below
     * the count passed to bindViews.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.sliding_up_panel, 1);
        sViewsWithIds.put(IdResources.remote_view, 2);
        sViewsWithIds.put(IdResources.user_profile_layout, 3);
        sViewsWithIds.put(IdResources.user_avatar_layout, 4);
        sViewsWithIds.put(IdResources.user_avatar, 5);
        sViewsWithIds.put(IdResources.child_img, 6);
        sViewsWithIds.put(IdResources.in_group_call_layout, 7);
        sViewsWithIds.put(IdResources.in_call_members_rv, 8);
        sViewsWithIds.put(IdResources.local_view_container, 9);
        sViewsWithIds.put(IdResources.local_view_shape, 10);
        sViewsWithIds.put(IdResources.local_view, 11);
        sViewsWithIds.put(IdResources.slideup_container, 12);
        sViewsWithIds.put(IdResources.camera_buttons_layout, 13);
        sViewsWithIds.put(IdResources.video_switch, 14);
        sViewsWithIds.put(IdResources.peer_mic_state, 15);
        sViewsWithIds.put(IdResources.add_user_btn, 16);
        sViewsWithIds.put(IdResources.call_time, 17);
        sViewsWithIds.put(IdResources.reject_call_btn, 18);
        sViewsWithIds.put(IdResources.req_video_layout, 19);
        sViewsWithIds.put(IdResources.cancel_video_btn, 20);
        sViewsWithIds.put(IdResources.accept_video_btn, 21);
        sViewsWithIds.put(IdResources.phone_layout, 22);
        sViewsWithIds.put(IdResources.user_name, 23);
        sViewsWithIds.put(IdResources.connected_state_txt, 24);
        sViewsWithIds.put(IdResources.speaker_btn, 25);
        sViewsWithIds.put(IdResources.mic_btn, 26);
        sViewsWithIds.put(IdResources.big_call_btn, 27);
        sViewsWithIds.put(IdResources.video_btn, 28);
        sViewsWithIds.put(IdResources.call_btn, 29);
        sViewsWithIds.put(IdResources.add_group_call_layout, 30);
        sViewsWithIds.put(IdResources.all_users_call, 31);
        sViewsWithIds.put(IdResources.members_rv, 32);
        sViewsWithIds.put(IdResources.back_btn, 33);
        sViewsWithIds.put(IdResources.in_call_btn, 34);
    }

    public long dirtyFlags;

    public CallActivityBinding(View root) {
        // 35 is one past the highest slot in sViewsWithIds (34), and it also covers slot 0 for the
        // root. A view added at slot 35 needs this count raised too, since the array holds only
        // indices 0 to 34.
        this(root, bindViews(root, 35, sViewsWithIds));
    }

    private CallActivityBinding(View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The first one
        // is slot 21, accept_video_btn, and the root at slot 0 lands in rootLayout. Each cast must
        // match the view class in the layout, or construction fails with ClassCastException.
        super(null, view,
                (ImageView) bindings[21],
                (LinearLayout) bindings[30],
                (ImageView) bindings[16],
                (ImageView) bindings[31],
                (ImageView) bindings[27],
                (ImageView) bindings[29],
                (TextView) bindings[17],
                (ImageView) bindings[20],
                (ImageView) bindings[6],
                (TextView) bindings[24],
                (ImageView) bindings[34],
                (RecyclerView) bindings[8],
                (LinearLayout) bindings[7],
                (SurfaceViewRenderer) bindings[11],
                (LinearLayout) bindings[9],
                (RelativeLayout) bindings[0],
                (RecyclerView) bindings[32],
                (ImageView) bindings[26],
                (ImageView) bindings[15],
                (ImageView) bindings[18],
                (SurfaceViewRenderer) bindings[2],
                (LinearLayout) bindings[19],
                (SlidingUpPanelLayout) bindings[1],
                (ImageView) bindings[25],
                (ImageView) bindings[5],
                (LinearLayout) bindings[4],
                (TextView) bindings[23],
                (RelativeLayout) bindings[3],
                (ImageView) bindings[28],
                (ImageView) bindings[14]
        );

        // All bits stay set until invalidateAll() at the end narrows them to 1.
        dirtyFlags = -1L;
        // Bound views that are not exposed as fields
        View roundedBtnsLayout = (RoundedRelativeLayout) bindings[10];
        View bottomBtnsContainer = (LinearLayout) bindings[12];
        View cameraBtnsLayout = (RelativeLayout) bindings[13];
        View phoneLayout = (LinearLayout) bindings[22];
        View backBtnContainer = (AppCompatImageView) bindings[33];
        // rootLayout is the base field filled from slot 0. Its plain tag is cleared, while the
        // keyed tag set next keeps the binding reachable from the view.
        rootLayout.setTag(null);
        // Stores this binding on the root under IdResources.dataBinding, so code holding only the
        // view can get the binding back.
        view.setTag(IdResources.dataBinding, this);
        // Runs last, once every field is assigned, so the requested rebind sees a complete object.
        // It also narrows dirtyFlags from -1 to 1.
        invalidateAll();
    }

    /**
     * Static so it can run inside the this(...) call before the instance exists. The binding
     * component and the include table are both passed as null.
     */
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
        // Clears the flags without touching any view, because no view here is bound to an
        // expression. After this, hasPendingBindings() returns false until invalidateAll() runs
        // again.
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
        // No variable id is recognised, so every call reports the variable as not set on this
        // binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
