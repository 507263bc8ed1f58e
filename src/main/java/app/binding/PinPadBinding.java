/*
 * Binds a keypad layout to the fields of SettingsMenuBaseBinding. The layout has ten digit buttons
 * with their labels, back controls, a row of point images, an info label and a restore button. The
 * static table gives each id a slot from 1 to 28, mapBindings fills an array of 29 with the root
 * at slot 0, and the private constructor casts the slots into the superclass. No data is bound. A
 * dirty flag, set by invalidateAll and cleared by executeBindings, is all the state the class
 * keeps.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PinPadBinding extends SettingsMenuBaseBinding {
    /**
     * A non-zero value means a pass is pending. It starts at -1 and becomes 1 through the
     * constructor.
     */
    public long mDirtyFlags = -1;
    /**
     * The array is created by this initializer before the static block below runs, because the
     * initializer comes first in the source, so the puts in that block always find it non-null.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each button id is followed by its label id, so digit N uses two adjacent slots, for
        // example a_pin_btn_5 at 11 and a_pin_txt_5 at 12.
        sViewsWithIds.put(R.id.info_txt, 1);
        sViewsWithIds.put(R.id.a_pin_container_img_points, 2);
        sViewsWithIds.put(R.id.a_pin_btn_1, 3);
        sViewsWithIds.put(R.id.a_pin_txt_1, 4);
        sViewsWithIds.put(R.id.a_pin_btn_2, 5);
        sViewsWithIds.put(R.id.a_pin_txt_2, 6);
        sViewsWithIds.put(R.id.a_pin_btn_3, 7);
        sViewsWithIds.put(R.id.a_pin_txt_3, 8);
        sViewsWithIds.put(R.id.a_pin_btn_4, 9);
        sViewsWithIds.put(R.id.a_pin_txt_4, 10);
        sViewsWithIds.put(R.id.a_pin_btn_5, 11);
        sViewsWithIds.put(R.id.a_pin_txt_5, 12);
        sViewsWithIds.put(R.id.a_pin_btn_6, 13);
        sViewsWithIds.put(R.id.a_pin_txt_6, 14);
        sViewsWithIds.put(R.id.a_pin_btn_7, 15);
        sViewsWithIds.put(R.id.a_pin_txt_7, 16);
        sViewsWithIds.put(R.id.a_pin_btn_8, 17);
        sViewsWithIds.put(R.id.a_pin_txt_8, 18);
        sViewsWithIds.put(R.id.a_pin_btn_9, 19);
        sViewsWithIds.put(R.id.a_pin_txt_9, 20);
        sViewsWithIds.put(R.id.a_pin_btn_finger_print, 21);
        sViewsWithIds.put(R.id.a_pin_btn_0, 22);
        sViewsWithIds.put(R.id.a_pin_txt_0, 23);
        sViewsWithIds.put(R.id.a_pin_btn_back, 24);
        sViewsWithIds.put(R.id.a_pin_btn_back_dr, 25);
        sViewsWithIds.put(R.id.a_pin_lbl_send_email, 26);
        sViewsWithIds.put(R.id.a_pin_forgot, 27);
        sViewsWithIds.put(R.id.btn_restore_pin, 28);
    }
    /**
     * The count 29 is the highest slot, 28, plus one. Adding an id means using slot 29 and raising
     * this to 30.
     */
    public PinPadBinding(View root) {
        // The views are looked up once and handed to the private constructor.
        this(root, mapBindings(null, root, 29, null, sViewsWithIds));
    }

    private PinPadBinding(View root, Object[] bindings) {
        // The superclass order runs from digit 0 to 9, then the back controls, root, points,
        // labels 0 to 9, the restore button and the title. Slot numbers do not follow that order:
        // digit 0 is at slot 22, not 1. Sixteen of these arguments are TextView, so a misplaced
        // slot still compiles.
        super(
                null,
                root,

                // pinBtn0
                (RelativeLayout) bindings[22],

                // pinBtn1
                (RelativeLayout) bindings[3],

                // pinBtn2
                (RelativeLayout) bindings[5],

                // pinBtn3
                (RelativeLayout) bindings[7],

                // pinBtn4
                (RelativeLayout) bindings[9],

                // pinBtn5
                (RelativeLayout) bindings[11],

                // pinBtn6
                (RelativeLayout) bindings[13],

                // pinBtn7
                (RelativeLayout) bindings[15],

                // pinBtn8
                (RelativeLayout) bindings[17],

                // pinBtn9
                (RelativeLayout) bindings[19],

                // pinBtnBack
                (RelativeLayout) bindings[24],

                // pinBtnBackDr
                (ImageView) bindings[25],

                // footerLayout
                (LinearLayout) bindings[0],

                // pinContainerImgPoints
                (LinearLayout) bindings[2],

                // pinTxt0
                (TextView) bindings[23],

                // pinTxt1
                (TextView) bindings[4],

                // pinTxt2
                (TextView) bindings[6],

                // pinTxt3
                (TextView) bindings[8],

                // pinTxt4
                (TextView) bindings[10],

                // pinTxt5
                (TextView) bindings[12],

                // pinTxt6
                (TextView) bindings[14],

                // pinTxt7
                (TextView) bindings[16],

                // pinTxt8
                (TextView) bindings[18],

                // pinTxt9
                (TextView) bindings[20],

                // restorePinBtn
                (TextView) bindings[28],

                // settingsTitleTxt
                (TextView) bindings[1]);

        // footerLayout is slot 0, the root itself, so this clears the root's layout tag through
        // the superclass field.
        this.footerLayout.setTag(null);
        // Stores this binding on the root so the binding can be recovered from the view.
        root.setTag(ai.myfamily.android.R.id.dataBinding, this);
        // Queues the first pass, so hasPendingBindings reports true until executeBindings has run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock covers only the read; false is returned after it is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
