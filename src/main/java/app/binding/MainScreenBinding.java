/*
 * Binds the main screen layout by mapping 39 view ids to slots 1 to 39 of a 40-slot array, with
 * the root in slot 0. The private constructor passes 34 of these views to MainBindingBase in that
 * base's parameter order, and bindViews casts the other six, so every slot from 0 to 39 is used
 * exactly once. There are no layout variables or observed fields. A single dirty flag, guarded by
 * the instance lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.binding;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

public final class MainScreenBinding extends MainBindingBase {
    /**
     * Static and shared by all instances; it is built once in the class initializer, before any
     * constructor can read it.
     */
    public static final SparseIntArray viewIndexes;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 1 before
     * construction ends. After that only 1 (rebind pending) or 0 (up to date) occur.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.IdResources.slide_up_panel, 1);
        viewIndexes.put(R.IdResources.base_container, 2);
        viewIndexes.put(R.IdResources.permission_error_container, 3);
        viewIndexes.put(R.IdResources.errorTxt, 4);
        viewIndexes.put(R.IdResources.btn_fix, 5);
        viewIndexes.put(R.IdResources.btn_fix_txt, 6);
        viewIndexes.put(R.IdResources.call_layout, 7);
        viewIndexes.put(R.IdResources.call_time_txt, 8);
        viewIndexes.put(R.IdResources.bottomContainer, 9);
        viewIndexes.put(R.IdResources.menu_members, 10);
        viewIndexes.put(R.IdResources.menu_chat, 11);
        viewIndexes.put(R.IdResources.menu_tasks, 12);
        viewIndexes.put(R.IdResources.menu_map, 13);
        viewIndexes.put(R.IdResources.menu_profile, 14);
        viewIndexes.put(R.IdResources.bottom_navigation, 15);
        viewIndexes.put(R.IdResources.bottomInfoContainer, 16);
        viewIndexes.put(R.IdResources.infoTxt, 17);
        viewIndexes.put(R.IdResources.outside_frame, 18);
        viewIndexes.put(R.IdResources.out_side_frame, 19);
        viewIndexes.put(R.IdResources.fragmentContainer, 20);
        viewIndexes.put(R.IdResources.permission_go_to_settings_layout, 21);
        viewIndexes.put(R.IdResources.permission_go_to_settings_fr, 22);
        viewIndexes.put(R.IdResources.txt_permission_go_to_settings_title, 23);
        viewIndexes.put(R.IdResources.txt_permission_go_to_settings_description, 24);
        viewIndexes.put(R.IdResources.txt_permission_go_to_settings_step1, 25);
        viewIndexes.put(R.IdResources.txt_permission_go_to_settings_step2, 26);
        viewIndexes.put(R.IdResources.txt_permission_go_to_settings_step3, 27);
        viewIndexes.put(R.IdResources.txt_permission_go_to_settings_step4, 28);
        viewIndexes.put(R.IdResources.btn_permission_go_to_settings, 29);
        viewIndexes.put(R.IdResources.btn_permission_close, 30);
        viewIndexes.put(R.IdResources.slideup_container, 31);
        viewIndexes.put(R.IdResources.base_sliding_fragment, 32);
        viewIndexes.put(R.IdResources.slide_space, 33);
        viewIndexes.put(R.IdResources.dialog_overlay, 34);
        viewIndexes.put(R.IdResources.turn_on_notifications_layout, 35);
        viewIndexes.put(R.IdResources.btn_go_to_settings, 36);
        viewIndexes.put(R.IdResources.dialog_notifications_layout, 37);
        viewIndexes.put(R.IdResources.btn_notif_not, 38);
        viewIndexes.put(R.IdResources.btn_notif_on, 39);
    }

    public MainScreenBinding(View rootView) {
        // Java evaluates bindViews(rootView) before delegating, so the private constructor
        // receives an already filled array.
        this(rootView, MainScreenBinding.bindViews(rootView));
    }

    private MainScreenBinding(View rootView, Object[] views) {
        // Arguments are slots, not positions. For example, slot 15 (bottom_navigation) is passed
        // fourth and cast to BottomNavigationView, and slot 0, the root, is passed 17th as a
        // RelativeLayout. If a slot stayed null, the cast passes and the base receives null.
        super(null, rootView, (FrameLayout) views[2], (LinearLayout) views[9], (LinearLayout) views[16],
                (BottomNavigationView) views[15], (LinearLayout) views[5], (TextView) views[6],
                (MaterialButton) views[36], (MaterialButton) views[38], (MaterialButton) views[39],
                (TextView) views[30], (MaterialButton) views[29], (LinearLayout) views[7], (TextView) views[8],
                (LinearLayout) views[37], (View) views[34], (TextView) views[4], (RelativeLayout) views[0],
                (View) views[11], (View) views[13], (View) views[10], (View) views[14], (View) views[12],
                (FrameLayout) views[19], (LinearLayout) views[3], (LinearLayout) views[22],
                (FrameLayout) views[21], (SlidingUpPanelLayout) views[1], (LinearLayout) views[35],
                (TextView) views[24], (TextView) views[25], (TextView) views[26], (TextView) views[27],
                (TextView) views[28], (TextView) views[23]);
        // this.rootView is the inherited field, not the constructor parameter of the same name;
        // its plain tag is cleared after mapping is done.
        this.rootView.setTag(null);
        // Keeping the binding on the root under the dataBinding key lets code that has only the
        // view reach this object.
        rootView.setTag(R.IdResources.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindViews(View rootView) {
        // 40 slots: 39 mapped ids plus slot 0 for the root.
        Object[] views = ViewDataBinding.mapBindings(null, rootView, 40, null, viewIndexes);
        // Views mapped by id but not kept as fields; the casts still check their types.
        FrameLayout slidingFragment = (FrameLayout) views[32];
        TextView infoText = (TextView) views[17];
        FrameLayout fragmentContainer = (FrameLayout) views[20];
        View outsideFrame = (View) views[18];
        Space slideSpace = (Space) views[33];
        LinearLayout slideUpContainer = (LinearLayout) views[31];
        return views;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs outside the lock, so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only marks the binding as up to
            // date.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * No layout variables exist, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
