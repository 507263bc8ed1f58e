/*
 * Builds a CallScreenBinding from an inflated call screen view. The static table gives twenty
 * layout ids a slot each, and the public constructor has mapBindings collect the matching views
 * into a 21-slot array. The private constructor casts the chosen slots into the superclass fields,
 * tags the view with this binding and requests a first pass. There are no variables or observed
 * fields, so executeBindings only resets the dirty flags.
 */
package app.binding;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import org.webrtc.SurfaceViewRenderer;

public final class CallScreenBindingImpl extends CallScreenBinding {
    public long dirtyFlags;
    /**
     * Layout id to array slot; changing an index here requires the matching cast in the private
     * constructor to change too.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.sliding_up_panel, 1);
        viewIdToIndex.put(R.id.remote_view, 2);
        viewIdToIndex.put(R.id.user_profile_layout, 3);
        viewIdToIndex.put(R.id.user_avatar, 4);
        viewIdToIndex.put(R.id.child_img, 5);
        viewIdToIndex.put(R.id.connect_ios_status, 6);
        viewIdToIndex.put(R.id.ios_error, 7);
        viewIdToIndex.put(R.id.slideup_container, 8);
        viewIdToIndex.put(R.id.camera_buttons_layout, 9);
        viewIdToIndex.put(R.id.btn_layout, 10);
        viewIdToIndex.put(R.id.front_camera, 11);
        viewIdToIndex.put(R.id.front_loading, 12);
        viewIdToIndex.put(R.id.back_camera, 13);
        viewIdToIndex.put(R.id.back_loading, 14);
        viewIdToIndex.put(R.id.call_time, 15);
        viewIdToIndex.put(R.id.phone_layout, 16);
        viewIdToIndex.put(R.id.user_name, 17);
        viewIdToIndex.put(R.id.connected_state_txt, 18);
        viewIdToIndex.put(R.id.baby_phone, 19);
        viewIdToIndex.put(R.id.speaker_phone_btn, 20);
    }

    public CallScreenBindingImpl(View view) {
        // 21 slots: indexes 1 to 20 from the table plus slot 0 for the root.
        this(view, ViewDataBinding.mapBindings(null, view, 21, null, viewIdToIndex));
    }

    // bindings holds the mapped views by the indexes above; index 0 is the root
    private CallScreenBindingImpl(View view, Object[] bindings) {
        // Slots are passed in the superclass parameter order, so they are not ascending: slot 19,
        // mapped from R.id.baby_phone, comes first and lands in babyPhone, and slot 0, the root,
        // becomes the CoordinatorLayout field root.
        super(null, view, (ImageView) bindings[19], (ImageView) bindings[13], (ProgressBar) bindings[14], (TextView) bindings[15], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[18], (ImageView) bindings[11], (ProgressBar) bindings[12], (TextView) bindings[7], (CoordinatorLayout) bindings[0], (SurfaceViewRenderer) bindings[2], (SlidingUpPanelLayout) bindings[1], (ImageView) bindings[20], (ImageView) bindings[4], (TextView) bindings[17], (RelativeLayout) bindings[3]);
        this.dirtyFlags = -1L;
        // Clears the root's tag only after mapBindings has finished building the array.
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1L and schedules the first pass; hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind request is made after the lock is released, so scheduling does not happen
        // while this object is held.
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
        // No binding variables exist, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
