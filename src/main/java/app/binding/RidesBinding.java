/*
 * Binds a rides screen to the fields of RidesBindingBase. The screen has a fullscreen button, a
 * chip row with today, yesterday and choice chips, a seek bar, a loading indicator, a distance
 * label, a list and an empty message. The static table assigns slots 1 to 11, mapBindings fills
 * twelve with the root LinearLayout at 0, and the private constructor casts them in the superclass
 * order. The class binds no data and tracks only a pending-rebind flag.
 */
package app.binding;

import ai.myfamily.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public final class RidesBinding extends RidesBindingBase{
    /**
     * Non-zero marks a pending pass. The constructor moves it from -1 to 1, and executeBindings
     * sets it to 0.
     */
    public long mDirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots follow the layout from top to bottom. A new id would take slot 12 and require a
        // count of 13 in the constructor.
        sparseIntArray.put(R.id.btn_fullscreen, 1);
        sViewsWithIds.put(R.id.topContainer, 2);
        sViewsWithIds.put(R.id.chipGroup, 3);
        sViewsWithIds.put(R.id.tracking_today_btn, 4);
        sViewsWithIds.put(R.id.tracking_yesterday_btn, 5);
        sViewsWithIds.put(R.id.tracking_choice_btn, 6);
        sViewsWithIds.put(R.id.tracking_seek, 7);
        sViewsWithIds.put(R.id.loading, 8);
        sViewsWithIds.put(R.id.distance_text, 9);
        sViewsWithIds.put(R.id.rides_rv, 10);
        sViewsWithIds.put(R.id.empty_msg, 11);
    }

    /**
     * Twelve slots: the root plus the eleven ids in the table.
     */
    public RidesBinding(View root) {
        // The views are looked up once and handed to the private constructor.
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }

    private RidesBinding(View root, Object[] bindings) {
        // Slot 0, the root, is passed as rootLayout, so the root LinearLayout is exposed as a
        // field. Three Chip and several TextView arguments sit near each other, so a swapped slot
        // still compiles.
        super(
                null,
                root,

                // btnFullscreen
                (AppCompatImageView) bindings[1],

                // chipGroup
                (HorizontalScrollView) bindings[3],

                // distanceText
                (TextView) bindings[9],

                // emptyMsg
                (TextView) bindings[11],

                // loading
                (ProgressBar) bindings[8],

                // ridesRv
                (RecyclerView) bindings[10],

                // trackingChoiceBtn
                (Chip) bindings[6],

                // rootLayout
                (LinearLayout) bindings[0],

                // trackingSeek
                (SeekBar) bindings[7],

                // trackingTodayBtn
                (Chip) bindings[4],

                // trackingYesterdayBtn
                (Chip) bindings[5]);

        // Because rootLayout is slot 0, this clears the root's own tag, which mapBindings needed
        // only while finding the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be fetched from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Non-zero makes hasPendingBindings report true until the queued pass runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass just resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
