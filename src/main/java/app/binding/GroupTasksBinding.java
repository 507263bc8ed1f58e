/*
 * Binds a group task screen layout: the public constructor uses mapBindings to collect the root
 * RelativeLayout and fifty-one id-tagged views into a 52-slot array, and the private constructor
 * casts selected slots into the typed fields of GroupTasksBindingBase. VIEW_IDS decides which slot
 * each view lands in, so the slot numbers read in the constructor must agree with it. With no
 * layout variables or observed fields, rebinding reduces to a single dirty bit that invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.stfalcon.chatkit.utils.RoundedImageView;

public final class GroupTasksBinding extends GroupTasksBindingBase {

    // Maps view ids to their slot in the mapped bindings array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Begins as -1, with every bit set, and is replaced with 1 by the constructor's invalidateAll;
     * only zero means up to date.
     */
    public long dirtyFlags = -1L;
    static {
        // Slots run from 1 to 51 with no gaps; slot 0 is left for the root view, which the
        // constructor reads as a RelativeLayout.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.btn_home, 2);
        VIEW_IDS.put(R.id.l_group_icon, 3);
        VIEW_IDS.put(R.id.group_icon, 4);
        VIEW_IDS.put(R.id.lock_layout, 5);
        VIEW_IDS.put(R.id.lock_icon, 6);
        VIEW_IDS.put(R.id.group_name, 7);
        VIEW_IDS.put(R.id.group_members, 8);
        VIEW_IDS.put(R.id.l_refresh_group, 9);
        VIEW_IDS.put(R.id.ic_group_refresh, 10);
        VIEW_IDS.put(R.id.progress_group_refresh, 11);
        VIEW_IDS.put(R.id.task_rv, 12);
        VIEW_IDS.put(R.id.control_layout, 13);
        VIEW_IDS.put(R.id.container_status_tasks, 14);
        VIEW_IDS.put(R.id.taskBtnActive, 15);
        VIEW_IDS.put(R.id.taskBtnInActive, 16);
        VIEW_IDS.put(R.id.emptyMessageText, 17);
        VIEW_IDS.put(R.id.tasks_loading, 18);
        VIEW_IDS.put(R.id.mInputContainer, 19);
        VIEW_IDS.put(R.id.btn_task_options, 20);
        VIEW_IDS.put(R.id.taskAddText, 21);
        VIEW_IDS.put(R.id.taskAddButton, 22);
        VIEW_IDS.put(R.id.l_task_options, 23);
        VIEW_IDS.put(R.id.l_task_options_bg, 24);
        VIEW_IDS.put(R.id.taskAddAttachment, 25);
        VIEW_IDS.put(R.id.taskAddColor, 26);
        VIEW_IDS.put(R.id.taskAddDate, 27);
        VIEW_IDS.put(R.id.taskAddNotification, 28);
        VIEW_IDS.put(R.id.taskAddExecutor, 29);
        VIEW_IDS.put(R.id.colors_rv, 30);
        VIEW_IDS.put(R.id.calendar_switch, 31);
        VIEW_IDS.put(R.id.l_executor, 32);
        VIEW_IDS.put(R.id.img_executor, 33);
        VIEW_IDS.put(R.id.txt_executor, 34);
        VIEW_IDS.put(R.id.img_executor_close, 35);
        VIEW_IDS.put(R.id.l_file, 36);
        VIEW_IDS.put(R.id.img_file, 37);
        VIEW_IDS.put(R.id.txt_file, 38);
        VIEW_IDS.put(R.id.img_file_close, 39);
        VIEW_IDS.put(R.id.l_date, 40);
        VIEW_IDS.put(R.id.img_date, 41);
        VIEW_IDS.put(R.id.txt_date, 42);
        VIEW_IDS.put(R.id.img_date_close, 43);
        VIEW_IDS.put(R.id.l_notification, 44);
        VIEW_IDS.put(R.id.img_notification, 45);
        VIEW_IDS.put(R.id.txt_notification, 46);
        VIEW_IDS.put(R.id.img_notification_close, 47);
        VIEW_IDS.put(R.id.previewLayout, 48);
        VIEW_IDS.put(R.id.previewImage, 49);
        VIEW_IDS.put(R.id.previewLoading, 50);
        VIEW_IDS.put(R.id.previewClose, 51);
    }

    public GroupTasksBinding(@NonNull View rootView) {
        // 52 covers slot 0 plus the id slots up to 51, so adding a view id requires raising this
        // size.
        this(rootView, mapBindings(null, rootView, 52, null, VIEW_IDS));
    }

    private GroupTasksBinding(View root, Object[] bindings) {
        // Arguments are in GroupTasksBindingBase parameter order, not slot order: slot 2
        // (btn_home) feeds btnHome and slot 20 (btn_task_options) feeds btnTaskOptions. Most
        // arguments are ImageView, so swapping two compiles silently and wires the wrong view.
        super(null, root,
                (ImageView) bindings[2],
                (ImageView) bindings[20],
                (SwitchMaterial) bindings[31],
                (RecyclerView) bindings[30],
                (LinearLayout) bindings[14],
                (TextView) bindings[17],
                (ImageView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (ImageView) bindings[10],
                (ImageView) bindings[41],
                (ImageView) bindings[43],
                (ImageView) bindings[33],
                (ImageView) bindings[35],
                (ImageView) bindings[37],
                (ImageView) bindings[39],
                (ImageView) bindings[45],
                (ImageView) bindings[47],
                (LinearLayout) bindings[40],
                (LinearLayout) bindings[32],
                (LinearLayout) bindings[36],
                (RelativeLayout) bindings[3],
                (LinearLayout) bindings[44],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[24],
                (ImageView) bindings[6],
                (LinearLayout) bindings[5],
                (ImageView) bindings[51],
                (RoundedImageView) bindings[49],
                (RelativeLayout) bindings[48],
                (ProgressBar) bindings[50],
                (ProgressBar) bindings[11],
                (ImageView) bindings[25],
                (ImageView) bindings[22],
                (ImageView) bindings[26],
                (ImageView) bindings[27],
                (ImageView) bindings[29],
                (ImageView) bindings[28],
                (EditText) bindings[21],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (RecyclerView) bindings[12],
                (ProgressBar) bindings[18],
                (TextView) bindings[42],
                (TextView) bindings[34],
                (TextView) bindings[38],
                (TextView) bindings[46]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // The tag lets DataBindingUtil.getBinding find this instance from the root view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the fields and tag are set, so the scheduled first rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is guarded by the instance lock in all three methods that touch it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing in the layout is bound to data, so executing bindings only clears the dirty
            // bit.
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
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor registers zero local fields, so no field change can arrive here.
        return false;
    }
}
